/*
 * Image view that always measures as a square whose side is the width from the normal measure
 * pass.
 */
package engage.thesyndicatespace.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass runs first so the width is known; the height is then replaced by it. For
        // example, a view 300 px wide becomes 300 x 300 whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredWidth();
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
