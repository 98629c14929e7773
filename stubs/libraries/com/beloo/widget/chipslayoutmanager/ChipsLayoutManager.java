/*
 * Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager: lays a RecyclerView's items
 * out like words in a paragraph, left to right in rows that wrap to the next row when an item no
 * longer fits, and scrolls the rows vertically. It lays out every item (chip lists are short), so
 * it also measures right inside a scrolling page. Rows (HORIZONTAL) are the only orientation the
 * project asks for.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;

    // How far the rows are scrolled up, and the height of all rows with the padding.
    private int scrolled;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (x + width > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - scrolled, x + width, y - scrolled + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        if (scrolled > maxScroll) {
            offsetChildrenVertical(scrolled - maxScroll);
            scrolled = maxScroll;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-scrolled, Math.min(dy, contentHeight - getHeight() - scrolled));
        scrolled += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }

    public static class Builder {

        /**
         * The project asks only for HORIZONTAL (rows that wrap), the one layout this makes.
         */
        public Builder setOrientation(int orientation) {
            // The argument is ignored and the items always go in rows, whereas the library lays
            // out columns for VERTICAL.
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }
}
