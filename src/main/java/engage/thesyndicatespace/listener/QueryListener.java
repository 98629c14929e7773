/*
 * Callback that receives a query string as plain text.
 */
package engage.thesyndicatespace.listener;

public interface QueryListener{
    void onQuery(String query);
}
