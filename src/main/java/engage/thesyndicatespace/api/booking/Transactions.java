/*
 * Wraps a transactions response: the "transactions" array is parsed into Transaction objects next
 * to a message string. If the key is absent the list stays null, so callers must check it before
 * iterating.
 */
package engage.thesyndicatespace.api.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Transactions
{

    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions = null;

    @SerializedName("message")
    @Expose
    private String message;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public String getMessage() {
        return message;
    }
}
