/*
 * Stand-in for com.yarolegovich.discretescrollview.transform.ScaleTransformer: scales each item of
 * a DiscreteScrollView by how far it is from the centre, full size at the centre down to the
 * minimum scale one item away or more.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     * position: the item's distance from the centre, in item widths (0 = centred).
     */
    public void transformItem(View item, float position) {
        float scale = 1F - (1F - minScale) * Math.min(1F, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        /**
         * This defaults to 0 here, while the library's default minimum scale is 0.8.
         */
        private float minScale;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}
