// Stand-in for lib_zxing (com.uuzuche.lib_zxing) CaptureFragment: the scanner's camera view. While it is resumed it
// decodes the camera's preview frames (CameraManager) with ZXing core; a code read goes to the AnalyzeCallback (an
// empty one counts as a failure) and the picture is taken away; a frame without a code is skipped.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.CameraManager;

public class CaptureFragment extends Fragment {

    private static final long FRAME_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback analyzeCallback;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Frames are polled on the main thread every FRAME_MS and decoded there, whereas
            // lib_zxing decodes camera frames on its own decode thread.
            Bitmap frame = CameraManager.previewFrame();
            Result result = frame == null ? null : decode(frame);
            if (result == null) {
                handler.postDelayed(this, FRAME_MS);
                return;
            }
            CameraManager.show(null);
            if (analyzeCallback == null) {
                return;
            }
            if (TextUtils.isEmpty(result.getText())) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(frame, result.getText());
            }
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is a plain black view with no camera preview or viewfinder frame, unlike the
        // scanner layout lib_zxing inflates.
        View preview = new View(getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(nextFrame);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(nextFrame);
    }

    private static Result decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        }
    }
}
