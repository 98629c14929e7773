/*
 * Stand-in for com.fenchtose.nocropper.BitmapResult: what CropperView.getCroppedBitmap gives back,
 * the state of the crop and the cropped bitmap (null when there is nothing to crop).
 */
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public class BitmapResult {
    private final CropState state;
    private final Bitmap bitmap;

    BitmapResult(CropState state, Bitmap bitmap) {
        this.state = state;
        this.bitmap = bitmap;
    }

    public CropState getState() {
        return state;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
