package server.app001;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stands in for a Bluetooth LE device that app 001 talks to (a device): a GATT peripheral with a name and an address
 * that advertises one service, with a characteristic the phone writes and one that notifies the phone. It takes
 * what the phone writes and answers on its own radio thread, in notifications of at most 20 bytes (the default
 * ATT payload). What it answers is its subclass's protocol ({@link BleReader001}).
 */
public abstract class BleDevice001 {
    public final String name, address, service, write, notify;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ble " + BleDevice001.this.getClass().getSimpleName());
        t.setDaemon(true);
        return t;
    });
    private Consumer<byte[]> phone;
    private Runnable dropped;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    protected BleDevice001(String name, String address, String service, String write, String notify) {
        this.name = name;
        this.address = address;
        this.service = service;
        this.write = write;
        this.notify = notify;
    }

    /** A phone connected (its notifications, and what tells it the link is lost): the link comes up on the radio thread. */
    public void connect(Consumer<byte[]> phone, Runnable dropped, Runnable up) {
        radio.execute(() -> {
            this.phone = phone;
            this.dropped = dropped;
            up.run();
        });
    }

    /** The phone wrote this value to the write characteristic. */
    public void written(byte[] value) {
        byte[] copy = value.clone();
        radio.execute(() -> received(copy));
    }

    /** The device goes out of range: the phone loses the link. */
    public void disconnect() {
        radio.execute(() -> {
            if (dropped != null) dropped.run();
            phone = null;
            dropped = null;
        });
    }

    /**
     * Gathers what the phone wrote into one frame [type][status][data length, 2 bytes][data]: the whole frame once its
     * last part came, else null.
     */
    protected byte[] frame(byte[] value) {
        frame.write(value, 0, value.length);
        byte[] in = frame.toByteArray();
        if (in.length < 4 || in.length < 4 + (((in[2] & 0xff) << 8) | (in[3] & 0xff))) {
            return null;
        }
        frame.reset();
        return in;
    }

    /** One value the phone wrote, on the radio thread. */
    protected abstract void received(byte[] value);

    /** Notifies the connected phone of data, 20 bytes at a time. */
    protected void send(byte[] data) {
        for (int i = 0; i < data.length && phone != null; i += 20) {
            phone.accept(Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
        }
    }
}
