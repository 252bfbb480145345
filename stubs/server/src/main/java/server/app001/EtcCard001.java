package server.app001;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stands in for app 001's ETC CPU card (a device): the ISO-DEP card a test puts in the phone's NFC field. It holds
 * its 0015 file (issuer, type, network 2201, card number, dates, plate), its electronic purse balance and online
 * serial, its PIN and its load/TAC keys (diversified by {@link Quancun001} as the issuer does), and answers the APDUs
 * the app sends from that state: SELECT 1001, READ BINARY 0015, GET BALANCE, VERIFY PIN, INITIALIZE FOR LOAD
 * (MAC1) and CREDIT FOR LOAD (MAC2 checked, balance raised, TAC).
 */
public class EtcCard001 {
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private final byte[] file0015 = new byte[43];
    private final byte[] dlk, dtk;
    private final String pin;
    private final SecureRandom random = new SecureRandom();
    private long balance;
    private int serial;
    private int pinTries = 3;
    private boolean selected, pinOk;
    /** the INITIALIZE FOR LOAD in progress: amount(4) || terminal(6), random(4), session key */
    private byte[] loading, loadRandom, sessionKey;

    /** A card of type 22 or 23 with this number (16 digits), plate and balance (fen), PIN 123456. */
    public EtcCard001(String cardNo, String cardType, String plate, long balance) {
        this(cardNo, cardType, plate, balance, "123456");
    }

    public EtcCard001(String cardNo, String cardType, String plate, long balance, String pin) {
        this.pin = Quancun001.toHex(pin.getBytes(Charset.forName("US-ASCII")));
        byte[] issuer = "吉林".getBytes(Charset.forName("GBK"));
        System.arraycopy(issuer, 0, file0015, 0, issuer.length);
        file0015[8] = (byte) Integer.parseInt(cardType);
        file0015[9] = 0x40;
        System.arraycopy(Quancun001.hex("2201" + cardNo + "2020010120301231"), 0, file0015, 10, 18);
        byte[] plateBytes = plate.getBytes(Charset.forName("GBK"));
        System.arraycopy(plateBytes, 0, file0015, 28, plateBytes.length);
        file0015[42] = 0x01;
        this.dlk = Quancun001.dlk(cardNo);
        this.dtk = Quancun001.dtk(cardNo);
        this.balance = balance;
    }

    public long balance() {
        return balance;
    }

    /** The card's answer to one APDU. */
    public byte[] transceive(byte[] apdu) {
        String cmd = Quancun001.toHex(apdu);
        String head = cmd.substring(0, 8);
        if (head.equals("00A40000")) {
            selected = cmd.substring(10).equals("1001");
            pinOk = false;
            loading = null;
            return selected ? OK : sw("6A82");
        }
        if (!selected) {
            return sw("6986");
        }
        switch (head) {
            case "00B09500":
                return answer(Arrays.copyOf(file0015, Math.min(43, apdu[4] & 0xff)));
            case "805C0002":
                return answer(Quancun001.hex(String.format("%08X", balance)));
            case "00200000":
                if (pinTries == 0) {
                    return sw("6983");
                }
                pinOk = cmd.substring(10).equals(pin);
                pinTries = pinOk ? 3 : pinTries - 1;
                return pinOk ? OK : sw("63C" + pinTries);
            case "80500002": {
                if (!pinOk) {
                    return sw("6982");
                }
                loading = Arrays.copyOfRange(apdu, 6, 16);
                loadRandom = new byte[4];
                random.nextBytes(loadRandom);
                byte[] serialBytes = Quancun001.hex(String.format("%04X", serial));
                sessionKey = Quancun001.sessionKey(dlk, loadRandom, serialBytes);
                String old = String.format("%08X", balance);
                String mac1 = Quancun001.mac(sessionKey, Quancun001.hex(old + Quancun001.toHex(loading).substring(0, 8)
                        + "02" + Quancun001.toHex(loading).substring(8)));
                return answer(Quancun001.hex(old + String.format("%04X", serial) + "0100" + Quancun001.toHex(loadRandom) + mac1));
            }
            case "80520000": {
                if (loading == null) {
                    return sw("6901");
                }
                String load = Quancun001.toHex(loading);
                String when = cmd.substring(10, 24);
                String mac2 = Quancun001.mac(sessionKey, Quancun001.hex(load.substring(0, 8) + "02" + load.substring(8) + when));
                if (!mac2.equals(cmd.substring(24, 32))) {
                    loading = null;
                    return sw("9302");
                }
                long amount = Long.parseLong(load.substring(0, 8), 16);
                balance += amount;
                String tac = Quancun001.tac(dtk, Quancun001.hex(String.format("%08X%04X", balance, serial)
                        + load.substring(0, 8) + "02" + load.substring(8) + when));
                serial++;
                loading = null;
                return answer(Quancun001.hex(tac));
            }
            default:
                return sw("6D00");
        }
    }

    private static byte[] answer(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        System.arraycopy(OK, 0, out, data.length, 2);
        return out;
    }

    private static byte[] sw(String status) {
        return Quancun001.hex(status);
    }
}
