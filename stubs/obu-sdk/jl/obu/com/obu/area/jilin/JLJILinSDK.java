// Stand-in for the JiLin OBU SDK (jl.obu.com.obu.area.jilin.JLJILinSDK, a device SDK): it finds the OBU itself (the
// strongest one a scan sees) and reads and writes the OBU's ESAM through the OBU BLE channel; each call works on the
// SDK's own thread and answers its callback on the main thread.
package jl.obu.com.obu.area.jilin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ObuCarInfo;
import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ObuSystemInfo;
import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ParsableBean;
import jl.obu.com.obu.BleChannelLib.doneblelib.data.ScanResult;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BleException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.NotFoundDeviceException;
import obu.ble.channel.lib.BleChannel;

public class JLJILinSDK {
    private final BleChannel channel;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(int code, String message);
    }

    private interface Step<T> {
        T run() throws BleException;
    }

    public JLJILinSDK(Context context) {
        channel = new BleChannel(context);
    }

    /** Scans for the OBU and links to the strongest one seen (blocking). */
    public void connect() throws BleException {
        ScanResult best = null;
        for (ScanResult result : BleChannel.scan(2000)) {
            if (best == null || result.getRssi() > best.getRssi()) {
                best = result;
            }
        }
        if (best == null) {
            throw new NotFoundDeviceException();
        }
        channel.connect(best.getDevice().getAddress());
    }

    /** The ESAM's system information (contract number, remove flag ...). */
    public void readSystemInfo(Callback<ObuSystemInfo> callback) {
        read("00B081001B", new ObuSystemInfo(), callback);
    }

    /** The ESAM's vehicle information (plate ...). */
    public void readCarInfo(Callback<ObuCarInfo> callback) {
        read("00B082003B", new ObuCarInfo(), callback);
    }

    /** A random of length bytes from the target (1 the ESAM, 2 the card), as hex. */
    public void getRandom(final int target, final int length, Callback<String> callback) {
        call(new Step<String>() {
            @Override
            public String run() throws BleException {
                return channel.apdu(target, String.format("00840000%02X", length));
            }
        }, callback);
    }

    /** Writes the activation (remove flag 01) with the MAC the issuer made over the last random. */
    public void activate(final String mac, Callback<String> callback) {
        call(new Step<String>() {
            @Override
            public String run() throws BleException {
                channel.apdu(BleChannel.ESAM, "04D6811A0501" + mac);
                return mac;
            }
        }, callback);
    }

    /** Drops the link to the OBU. */
    public void reset(Callback<String> callback) {
        call(new Step<String>() {
            @Override
            public String run() {
                channel.close();
                return "";
            }
        }, callback);
    }

    private <T extends ParsableBean<T>> void read(final String apdu, final T bean, Callback<T> callback) {
        call(new Step<T>() {
            @Override
            public T run() throws BleException {
                bean.setData(channel.apdu(BleChannel.ESAM, apdu));
                return bean;
            }
        }, callback);
    }

    private <T> void call(final Step<T> step, final Callback<T> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = step.run();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final BleException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getCode(), e.getMessage());
                        }
                    });
                }
            }
        });
    }
}
