// Stand-in for the phone's camera as lib_zxing (com.uuzuche.lib_zxing) CameraManager drives it: this host has none.
// What is held in front of it is a picture put there with show (tests do); every preview frame is that picture, until
// a scanner has read a code from it and it is taken away.
package com.uuzuche.lib_zxing.camera;

import android.graphics.Bitmap;

public final class CameraManager {

    private static Bitmap inFront;

    private CameraManager() {
    }

    /** Holds the picture in front of the camera (null: nothing). */
    public static void show(Bitmap picture) {
        inFront = picture;
    }

    /** The next preview frame, or null while nothing is in front of the camera. */
    public static Bitmap previewFrame() {
        return inFront;
    }
}
