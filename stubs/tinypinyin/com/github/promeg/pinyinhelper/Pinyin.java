// Stand-in for Pinyin of TinyPinyin (com.github.promeg.pinyinhelper): upper-case pinyin of Chinese text, from the
// platform's ICU Han-Latin transliteration, with the words of the configured dictionaries taking precedence.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final Transliterator HAN_LATIN = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
    private static List<PinyinDict> sDicts = new ArrayList<>();

    public static void init(Config config) {
        sDicts = config.dicts;
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Each Chinese character becomes one syllable; other characters stay as they are. */
    public static String toPinyin(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : sDicts) {
                for (Map.Entry<String, String[]> entry : dict.mapping().entrySet()) {
                    if (entry.getKey().length() > wordLength && str.startsWith(entry.getKey(), i)) {
                        word = entry.getValue();
                        wordLength = entry.getKey().length();
                    }
                }
            }
            if (word == null) {
                word = new String[]{isChinese(str.charAt(i))
                        ? HAN_LATIN.transliterate(String.valueOf(str.charAt(i))) : String.valueOf(str.charAt(i))};
                wordLength = 1;
            }
            for (String syllable : word) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(syllable);
            }
            i += wordLength;
        }
        return sb.toString();
    }

    /**
     * The stub counts any character of the Han script, such as those of CJK Extension A. The
     * library counts only its main CJK range plus 〇.
     */
    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            dicts.add(dict);
            return this;
        }
    }
}
