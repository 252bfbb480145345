package server.app001;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stands in for app 001's Bluetooth card reader (a device, the load box): GATT service FFF0, the phone writes FFF1
 * and is notified on FFF2. Frames both ways are [type][status][data length, 2 bytes][data], status 0 for success.
 * It answers from its own state and the ETC card put in it ({@link EtcCard001}), which it powers up and whose ETC
 * application (1001) it selects when the card goes in:
 * 0xA2 -> 0xB2, data as long as the largest frame it takes; 0xA3 one APDU -> 0xB3, the card's response;
 * 0xA4 APDUs [count]([length][APDU])* -> 0xB4 [count]([length][response])*, stopping at the first that fails;
 * 0xA5 -> 0xB7, its face number (ASCII); 0xC2 -> 0xB5, its battery (one byte, 0 when low); 0xC3 (done) -> 0xB8.
 * A failed APDU gives status 1, a command it doesn't know status 1 under its own type.
 */
public class BleReader001 extends BleDevice001 {
    private static final int LARGEST_FRAME = 97;
    private final String faceNumber;
    private final int battery;
    private EtcCard001 card;

    public BleReader001(String name, String address, String faceNumber, int battery) {
        super(name, address, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb");
        this.faceNumber = faceNumber;
        this.battery = battery;
    }

    /** Puts the card in the reader. */
    public BleReader001 insert(EtcCard001 card) {
        this.card = card;
        card.transceive(Quancun001.hex("00A40000021001"));
        return this;
    }

    @Override
    protected void received(byte[] value) {
        byte[] in = frame(value);
        if (in == null) {
            return;
        }
        send(answer(in[0] & 0xff, Arrays.copyOfRange(in, 4, in.length)));
    }

    private byte[] answer(int command, byte[] data) {
        switch (command) {
            case 0xA2:
                return frame(0xB2, 0, new byte[LARGEST_FRAME]);
            case 0xA3: {
                byte[] response = card.transceive(data);
                return frame(0xB3, ok(response) ? 0 : 1, response);
            }
            case 0xA4: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int count = 0, status = 0;
                for (int at = 1; at < data.length && status == 0; at += 1 + (data[at] & 0xff), count++) {
                    byte[] response = card.transceive(Arrays.copyOfRange(data, at + 1, at + 1 + (data[at] & 0xff)));
                    out.write(response.length);
                    out.write(response, 0, response.length);
                    status = ok(response) ? 0 : 1;
                }
                byte[] answers = out.toByteArray();
                byte[] all = new byte[answers.length + 1];
                all[0] = (byte) count;
                System.arraycopy(answers, 0, all, 1, answers.length);
                return frame(0xB4, status, all);
            }
            case 0xA5:
                return frame(0xB7, 0, faceNumber.getBytes(StandardCharsets.US_ASCII));
            case 0xC2:
                return frame(0xB5, 0, new byte[]{(byte) battery});
            case 0xC3:
                return frame(0xB8, 0, new byte[0]);
            default:
                return frame(command, 1, new byte[0]);
        }
    }

    private static boolean ok(byte[] response) {
        int n = response.length;
        return n >= 2 && response[n - 2] == (byte) 0x90 && response[n - 1] == 0;
    }

    static byte[] frame(int type, int status, byte[] data) {
        byte[] out = new byte[4 + data.length];
        out[0] = (byte) type;
        out[1] = (byte) status;
        out[2] = (byte) (data.length >> 8);
        out[3] = (byte) data.length;
        System.arraycopy(data, 0, out, 4, data.length);
        return out;
    }
}
