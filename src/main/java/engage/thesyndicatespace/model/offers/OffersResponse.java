/*
 * Gson model wrapping the list under the offers_list key; the list is null when the key is
 * missing.
 */
package engage.thesyndicatespace.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponse {

    @SerializedName("offers_list")
    @Expose
    private List<Offer> offersList = null;

    public List<Offer> getOffersList() {
        return offersList;
    }

}
