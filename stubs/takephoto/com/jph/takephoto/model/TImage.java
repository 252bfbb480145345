// Stand-in for TImage of TakePhoto (com.jph.takephoto): the compressed copy of the cropped picture.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
