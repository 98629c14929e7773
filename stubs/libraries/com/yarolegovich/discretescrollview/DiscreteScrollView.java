/*
 * Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView: a horizontal carousel on
 * RecyclerView that keeps one item in the centre. When a drag or fling ends it glides to the item
 * nearest the centre (taking the item transition time per item width), and it tells its listeners
 * when a scroll starts and ends, how far it has gone, and when the centred (current) item changes.
 * The first item becomes current once the carousel has items. A fling slides the items freely and
 * then they settle: slide on fling, the only mode the project sets.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * setSlideOnFling ignores its argument, so a fling here always slides freely; the library moves a
 * fling only one item unless slide on fling is turned on.
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final CarouselLayoutManager layout = new CarouselLayoutManager();
    private int itemTransitionTimeMillis;
    private ScaleTransformer itemTransformer;
    private int currentPosition = NO_POSITION;
    // True from a scroll's start until it has settled on an item.
    private boolean scrolling;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(layout);
    }

    /**
     * The project turns slide on fling on (true), the only way this carousel flings.
     */
    public void setSlideOnFling(boolean slideOnFling) {
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        layout.transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling && currentPosition != NO_POSITION) {
                scrolling = true;
                ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                    listener.onScrollStart(holder, currentPosition);
                }
            }
        } else {
            int position = layout.nearestPosition();
            if (position != NO_POSITION && position * layout.itemWidth != layout.scrolled) {
                smoothScrollToPosition(position);
            } else {
                settle();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (currentPosition == NO_POSITION || layout.itemWidth == 0) {
            return;
        }
        // How far the strip is from the current item, in item widths; positive towards the next.
        float offset = (float) layout.scrolled / layout.itemWidth - currentPosition;
        int newPosition = currentPosition + (offset > 0 ? 1 : -1);
        if (offset != 0 && newPosition >= 0 && newPosition < layout.getItemCount()) {
            ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
            ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
            for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                listener.onScroll(Math.max(-1F, Math.min(1F, offset)), currentPosition, newPosition, currentHolder, newHolder);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (currentPosition == NO_POSITION && getChildCount() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    settle();
                }
            });
        }
    }

    /**
     * The carousel has come to rest: the centred item becomes the current one.
     */
    private void settle() {
        int position = layout.nearestPosition();
        if (position == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (scrolling) {
            scrolling = false;
            for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                listener.onScrollEnd(holder, position);
            }
        }
        if (position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : itemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable ViewHolder viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener {
        void onScrollStart(@NonNull ViewHolder currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull ViewHolder currentItemHolder, int adapterPosition);

        /**
         * scrollPosition: how far from the current item towards the new one, -1 to 1 (positive
         * towards the next item).
         */
        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable ViewHolder currentHolder, @Nullable ViewHolder newCurrent);
    }

    /**
     * Lays the items out in one row with item (scrolled / itemWidth) in the centre; only the items
     * that show are laid out.
     */
    private class CarouselLayoutManager extends LayoutManager implements SmoothScroller.ScrollVectorProvider {
        // How far the row has moved left from the first item being centred, in pixels.
        int scrolled;
        // Width of one item with its margins (the first item's).
        int itemWidth;

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            fill(recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            int delta = Math.max(-scrolled, Math.min(dx, (state.getItemCount() - 1) * itemWidth - scrolled));
            scrolled += delta;
            fill(recycler, state);
            return delta;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDxToMakeVisible(View view, int snapPreference) {
                    return getWidth() / 2 - (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
                }

                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    return Math.max(1, itemTransitionTimeMillis * Math.abs(dx) / Math.max(1, itemWidth));
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return new PointF(Integer.signum(targetPosition * itemWidth - scrolled), 0);
        }

        int nearestPosition() {
            return getItemCount() == 0 || itemWidth == 0 ? NO_POSITION : Math.round((float) scrolled / itemWidth);
        }

        private void fill(Recycler recycler, State state) {
            detachAndScrapAttachedViews(recycler);
            int count = state.getItemCount();
            if (count > 0) {
                View first = recycler.getViewForPosition(0);
                measureChildWithMargins(first, 0, 0);
                LayoutParams params = (LayoutParams) first.getLayoutParams();
                itemWidth = getDecoratedMeasuredWidth(first) + params.leftMargin + params.rightMargin;
                scrolled = Math.min(scrolled, (count - 1) * itemWidth);
                boolean firstShown = false;
                for (int position = 0; position < count; position++) {
                    int left = getWidth() / 2 - itemWidth / 2 + position * itemWidth - scrolled;
                    if (left < getWidth() && left + itemWidth > 0) {
                        View child = position == 0 ? first : recycler.getViewForPosition(position);
                        firstShown |= position == 0;
                        addView(child);
                        measureChildWithMargins(child, 0, 0);
                        params = (LayoutParams) child.getLayoutParams();
                        int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
                        layoutDecoratedWithMargins(child, left, getPaddingTop(), left + itemWidth, getPaddingTop() + height);
                    }
                }
                if (!firstShown) {
                    recycler.recycleView(first);
                }
            }
            for (ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
            transformItems();
        }

        void transformItems() {
            for (int i = 0; itemTransformer != null && i < getChildCount(); i++) {
                View child = getChildAt(i);
                float centre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2F;
                itemTransformer.transformItem(child, (centre - getWidth() / 2F) / itemWidth);
            }
        }
    }
}
