/*
 * Holds a credits reply: a total and a list of Credit entries.
 */
package engage.thesyndicatespace.credits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditsSummary {

    /**
     * Kept as text exactly as sent, so callers must parse it before doing arithmetic.
     */
    @SerializedName("total_credits")
    @Expose
    private String totalCredits;
    @SerializedName("credits")
    @Expose
    private List<Credit> credits = null;

    public List<Credit> getCredits() {
        return credits;
    }

    public String getTotalCredits() {
        return totalCredits;
    }

}
