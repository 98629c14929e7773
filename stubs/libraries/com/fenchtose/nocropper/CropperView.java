/*
 * Stand-in for com.fenchtose.nocropper.CropperView: shows a bitmap that the user moves (drag) and
 * zooms (pinch) inside the view, and gives back the part of the bitmap that the view shows. Zoom 1
 * fits the bitmap into the view (its longer side across a square view); the zoom is kept between
 * the minimum and the maximum set, the minimum winning where they cross. A new bitmap starts at
 * the minimum zoom, centred.
 */
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CropperView extends AppCompatImageView {
    private static final String TAG = "CropperView";

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float minZoom = 1F;
    private float maxZoom = 1F;
    private float zoom = 1F;
    // Where the bitmap's top left corner is, in view pixels.
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private boolean gestureInProgress;
    private boolean debug;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        zoom = minZoom;
        center();
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        zoomBy(1F, getWidth() / 2F, getHeight() / 2F);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        zoomBy(1F, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * When on, each crop is logged with the zoom and the rectangle taken from the bitmap.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public BitmapResult getCroppedBitmap() {
        if (gestureInProgress) {
            return new BitmapResult(CropState.FAILURE_GESTURE_IN_PROCESS, null);
        }
        Bitmap cropped = null;
        if (bitmap != null) {
            float scale = fitScale() * zoom;
            int left = Math.max(0, Math.round(-translateX / scale));
            int top = Math.max(0, Math.round(-translateY / scale));
            int right = Math.min(bitmap.getWidth(), Math.round((getWidth() - translateX) / scale));
            int bottom = Math.min(bitmap.getHeight(), Math.round((getHeight() - translateY) / scale));
            if (right > left && bottom > top) {
                cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
            if (debug) {
                Log.d(TAG, "zoom " + zoom + ", crop " + left + "," + top + " - " + right + "," + bottom);
            }
        }
        return new BitmapResult(CropState.SUCCESS, cropped);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The gesture moves with the centre of the fingers that stay down.
        int leaving = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float x = sumX / count;
        float y = sumY / count;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                gestureInProgress = true;
                break;
            case MotionEvent.ACTION_MOVE:
                translateX += x - lastX;
                translateY += y - lastY;
                applyMatrix();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureInProgress = false;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private float fitScale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    /**
     * Zooms by factor about the point (focusX, focusY) of the view, within the zoom limits.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
        translateX = focusX - (focusX - translateX) * newZoom / zoom;
        translateY = focusY - (focusY - translateY) * newZoom / zoom;
        zoom = newZoom;
        applyMatrix();
    }

    private void center() {
        if (bitmap != null) {
            float scale = fitScale() * zoom;
            translateX = (getWidth() - bitmap.getWidth() * scale) / 2;
            translateY = (getHeight() - bitmap.getHeight() * scale) / 2;
            applyMatrix();
        }
    }

    private void applyMatrix() {
        if (bitmap != null) {
            float scale = fitScale() * zoom;
            matrix.setScale(scale, scale);
            matrix.postTranslate(translateX, translateY);
            setImageMatrix(matrix);
        }
    }
}
