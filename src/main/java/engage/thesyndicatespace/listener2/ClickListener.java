package engage.thesyndicatespace.listener2;

import android.view.View;

/**
 * One listener per bound view, fixing the position at bind time so the callback gets it without a
 * lookup.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int position;

    /**
     * Receives clicks together with the position the clicked view was bound to.
     */
    public interface ClickCallback {

        /**
         * Called when the bound view is clicked.
         *
         * @param position the position the view was bound to
         * @param v        the clicked view
         */
        void onItemClick(int position, View v);
    }

    /**
     * The position is stored once; if the item moves, rebind with a new listener or the old
     * position is reported.
     */
    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
