/*
 * Holds one credit record as nine strings that Gson fills from the JSON keys and that only getters
 * expose, with no setters. The record crosses screens as a Parcelable: writeToParcel writes the
 * nine strings in a fixed order, and CREATOR hands the Parcel to the private constructor, which
 * reads them back in that same order. Numbers stay strings here, so any arithmetic or date parsing
 * is left to callers.
 */
package engage.thesyndicatespace.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of a user's credits: the numbers come as strings, the dates as yyyy-MM-dd. Passed
 * between screens in a Parcel.
 */
public class Credit implements Parcelable {

    public static final Creator<Credit> CREATOR = new Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel in) {
            // Delegates to the private constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new Credit(in);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("credits")
    @Expose
    private String credits;
    @SerializedName("assigned_credits")
    @Expose
    private String assignedCredits;
    @SerializedName("used_credits")
    @Expose
    private String usedCredits;
    @SerializedName("used_assigned_credits")
    @Expose
    private String usedAssignedCredits;
    @SerializedName("available")
    @Expose
    private String available;
    @SerializedName("used")
    @Expose
    private String used;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Credit(Parcel in) {
        date = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        credits = in.readString();
        assignedCredits = in.readString();
        usedCredits = in.readString();
        usedAssignedCredits = in.readString();
        available = in.readString();
        used = in.readString();
    }

    public String getDate() {
        return date;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCredits() {
        return credits;
    }

    public String getAssignedCredits() {
        return assignedCredits;
    }

    public String getUsedCredits() {
        return usedCredits;
    }

    public String getUsedAssignedCredits() {
        return usedAssignedCredits;
    }

    public String getAvailable() {
        return available;
    }

    public String getUsed() {
        return used;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the constructor: a field added, removed or
        // moved must change in both places, or each later string lands in the wrong field.
        dest.writeString(date);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(credits);
        dest.writeString(assignedCredits);
        dest.writeString(usedCredits);
        dest.writeString(usedAssignedCredits);
        dest.writeString(available);
        dest.writeString(used);
    }
}
