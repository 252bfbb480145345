package server.app001;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stands in for an OBU (a device: the unit on the windscreen) that app 001 activates and checks through the vendor OBU
 * SDK stand-ins: GATT service FF12, the phone writes FF01 and is notified on FF02, frames both ways
 * [type][status][data length, 2 bytes][data] (status 0 when the OBU took the frame). Type 1 is an APDU for its ESAM,
 * type 2 one for the card in it ({@link EtcCard001}); the answer is the APDU's response.
 * The ESAM keeps the OBU's number and remove flag in its system information file (SFI 1: issuer 8, contract type 1,
 * version 1, contract number 8, start 4, end 4, remove flag 1 bytes) and the vehicle in SFI 2 (plate 12 bytes GBK,
 * then 47 bytes of colour, class, size, axles ...). It answers READ BINARY (00B0), GET CHALLENGE (0084) and the
 * activation 04D6811A05 01 MAC: the MAC must be the issuer's over its last challenge ({@link #mac}); it sets the
 * remove flag to 01 and keeps the MAC.
 */
public class Obu001 extends BleDevice001 {
    private static final byte[] MASTER = Quancun001.hex("A0A1A2A3A4A5A6A7B0B1B2B3B4B5B6B7");
    private static final Charset GBK = Charset.forName("GBK");
    private final byte[] system = new byte[27];
    private final byte[] vehicle = new byte[59];
    private final EtcCard001 card;
    private final SecureRandom random = new SecureRandom();
    private String challenge, mac;

    /** An OBU (number of 16 hex digits) not yet activated (remove flag 00), for this plate, with this card in it. */
    public Obu001(String name, String address, String obuNo, String plate, EtcCard001 card) {
        super(name, address, "0000ff12-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                "0000ff02-0000-1000-8000-00805f9b34fb");
        byte[] issuer = "吉林".getBytes(GBK);
        System.arraycopy(issuer, 0, system, 0, issuer.length);
        System.arraycopy(Quancun001.hex("0110" + obuNo + "2020010120301231"), 0, system, 8, 18);
        byte[] plateBytes = plate.getBytes(GBK);
        System.arraycopy(plateBytes, 0, vehicle, 0, plateBytes.length);
        vehicle[14] = 0x01;
        this.card = card;
        card.transceive(Quancun001.hex("00A40000021001"));
    }

    /** The issuer's MAC that activates this OBU after it gave this challenge. */
    public static String mac(String obuNo, String challenge) {
        return Quancun001.tac(Quancun001.key(MASTER, obuNo), Quancun001.hex(challenge + "04D6811A0501"));
    }

    public String obuNo() {
        return Quancun001.toHex(system).substring(20, 36);
    }

    /** "01" activated, "00" removed (or never activated). */
    public String removeFlag() {
        return String.format("%02X", system[26]);
    }

    /** The MAC of the last activation written to it (null if none). */
    public String mac() {
        return mac;
    }

    @Override
    protected void received(byte[] value) {
        byte[] in = frame(value);
        if (in == null) {
            return;
        }
        byte[] apdu = Arrays.copyOfRange(in, 4, in.length);
        switch (in[0]) {
            case 1:
                send(BleReader001.frame(1, 0, esam(Quancun001.toHex(apdu))));
                break;
            case 2:
                send(BleReader001.frame(2, 0, card.transceive(apdu)));
                break;
            default:
                send(BleReader001.frame(in[0], 1, new byte[0]));
        }
    }

    private byte[] esam(String cmd) {
        if (cmd.startsWith("00B081") || cmd.startsWith("00B082")) {
            byte[] file = cmd.charAt(5) == '1' ? system : vehicle;
            return Quancun001.hex(Quancun001.toHex(file) + "9000");
        }
        if (cmd.equals("0084000004")) {
            challenge = String.format("%08X", random.nextInt());
            return Quancun001.hex(challenge + "9000");
        }
        if (cmd.startsWith("04D6811A0501") && cmd.length() == 20) {
            String given = cmd.substring(12);
            boolean ok = challenge != null && given.equals(mac(obuNo(), challenge));
            challenge = null;
            if (!ok) {
                return Quancun001.hex("6988");
            }
            system[26] = 0x01;
            mac = given;
            return Quancun001.hex("9000");
        }
        return Quancun001.hex("6D00");
    }
}
