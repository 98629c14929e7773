/*
 * Offer record filled by Gson from snake_case JSON keys and passed between Android components as a
 * Parcelable. All twelve string fields are written to and read back from a Parcel in one fixed
 * order, so writeToParcel and the Parcel constructor must list them the same way. A new field has
 * to be added at the same position in both methods. Getters and setters expose the fields, though
 * not every field has both.
 */
package engage.thesyndicatespace.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer implements Parcelable {
    /**
     * The Parcelable mechanism finds this field by name and uses it to rebuild an Offer through
     * the Parcel constructor, or to size an array.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("full_description")
    @Expose
    private String fullDescription;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    @SerializedName("full_image")
    @Expose
    private String fullImage;
    @SerializedName("offer_coupon")
    @Expose
    private String offerCoupon;
    @SerializedName("offer_created")
    @Expose
    private String offerCreated;
    @SerializedName("offer_email")
    @Expose
    private String offerEmail;
    @SerializedName("offer_weburl")
    @Expose
    private String offerWeburl;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * No-argument constructor for building an Offer without a Parcel, for example when Gson
     * creates one.
     */
    public Offer() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; swapping two reads would shift
     * values, for example putting the name into categoryId.
     */
    public Offer(Parcel in) {
        id = in.readString();
        name = in.readString();
        categoryId = in.readString();
        shortDescription = in.readString();
        fullDescription = in.readString();
        thumbImage = in.readString();
        fullImage = in.readString();
        offerCoupon = in.readString();
        offerCreated = in.readString();
        offerEmail = in.readString();
        offerWeburl = in.readString();
        categoryName = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public String getOfferCoupon() {
        return offerCoupon;
    }

    public void setOfferCoupon(String offerCoupon) {
        this.offerCoupon = offerCoupon;
    }

    public String getOfferCreated() {
        return offerCreated;
    }

    public void setOfferEmail(String offerEmail) {
        this.offerEmail = offerEmail;
    }

    public String getOfferEmail() {
        return offerEmail;
    }

    public void setOfferWeburl(String offerWeburl) {
        this.offerWeburl = offerWeburl;
    }

    public String getOfferWeburl() {
        return offerWeburl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setOfferCreated(String offerCreated) {
        this.offerCreated = offerCreated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; a null string is written as
        // null and read back as null, so unset fields survive the round trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(categoryId);
        dest.writeString(shortDescription);
        dest.writeString(fullDescription);
        dest.writeString(thumbImage);
        dest.writeString(fullImage);
        dest.writeString(offerCoupon);
        dest.writeString(offerCreated);
        dest.writeString(offerEmail);
        dest.writeString(offerWeburl);
        dest.writeString(categoryName);
    }
}
