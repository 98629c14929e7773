/*
 * Callback that is handed a new index whenever the index changes.
 */
package engage.thesyndicatespace.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
