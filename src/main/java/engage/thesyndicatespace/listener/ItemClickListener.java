/*
 * Callback that receives the clicked view and its position in a list.
 */
package engage.thesyndicatespace.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
