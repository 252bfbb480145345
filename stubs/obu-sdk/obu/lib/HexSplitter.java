// Stand-in for HexSplitter of the OBU SDK (obu.lib): cuts a hex string into fields of given byte lengths.
package obu.lib;

public class HexSplitter {
    /** Each length is in bytes (two hex digits); a field past the end of the string comes out shorter or empty. */
    public static String[] split(String hex, int... byteLengths) {
        String[] fields = new String[byteLengths.length];
        int start = 0;
        for (int i = 0; i < byteLengths.length; i++) {
            int end = Math.min(hex.length(), start + byteLengths[i] * 2);
            fields[i] = hex.substring(Math.min(start, end), end);
            start = end;
        }
        return fields;
    }
}
