/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, so the picture
 * shows rounded corners. Each constructor creates one reusable path, and each draw rebuilds that
 * path from the current size and clips to it before the image is painted.
 */
package engage.thesyndicatespace.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CornersImageView extends ImageView {

    private Path path;

    private RectF rect;
    /**
     * Radius in raw pixels, used for both the x and y radius; it is not scaled by screen density.
     */
    private float cornerRadius = 18;

    public CornersImageView(Context context) {
        super(context);
        initPath();
    }

    public CornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public CornersImageView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Built from the current size on every draw, so the rounded shape follows any resize.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        // Clipping has to come before super.onDraw, or the image would paint with square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
