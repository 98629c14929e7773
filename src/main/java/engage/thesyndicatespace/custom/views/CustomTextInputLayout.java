/*
 * Text input layout that can take its font from a layout attribute naming an asset path. Both
 * constructors that receive attributes read that attribute and apply the font. A static cache
 * shared by all instances keeps one Typeface per path, so later layouts reuse it instead of
 * loading the asset again.
 */
package engage.thesyndicatespace.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import engage.thesyndicatespace.R;

import java.util.HashMap;

public class CustomTextInputLayout extends TextInputLayout {

    // Typefaces loaded from assets, keyed by asset path
    static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * No attribute set is given here, so no custom typeface is applied.
     */
    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * Loads the font from the app assets and stores it in the shared cache under its path, so the
     * next lookup for that path is a cache hit.
     */
    private Typeface loadTypeface(String typefaceName) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), typefaceName);
        typefaceCache.put(typefaceName, typeface);
        return typefaceCache.get(typefaceName);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout);
            String typefaceName = typedArray.getString(R.styleable.CustomTextInputLayout_typeface);
            if (typefaceName != null) {
                // A cache hit reuses the stored instance; a miss loads the asset and caches it.
                Typeface typeface = (typefaceCache.get(typefaceName) == null) ? loadTypeface(typefaceName) : typefaceCache.get(typefaceName);
                setTypeface(typeface);
            }
            // The TypedArray has to be recycled after reading, whether or not a typeface was set.
            typedArray.recycle();
        }
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }
}
