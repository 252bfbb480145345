// Stand-in for TResult of TakePhoto (com.jph.takephoto): the picture a take produced.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
