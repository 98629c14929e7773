/*
 * Callback reporting a named action and integer value at a position.
 */
package engage.thesyndicatespace.listener;

public interface ActionListener {
    void onAction(int position, String action, int value);
}
