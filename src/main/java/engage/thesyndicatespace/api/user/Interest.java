/*
 * Holds an interest's id and name, which Gson fills from the JSON keys id and name or the setters
 * set, and carries them between screens as a Parcelable: writeToParcel writes the two strings and
 * CREATOR reads them back into a fresh instance.
 */
package engage.thesyndicatespace.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One interest of a profile or of the interest search; passed between screens in a Parcel.
 */
public class Interest implements Parcelable {

    public static final Creator<Interest> CREATOR = new Creator<Interest>() {
        @Override
        public Interest createFromParcel(Parcel in) {
            // Builds through the default constructor and assigns the fields directly; the reads
            // must keep the order writeToParcel writes, id then name, or the two values swap.
            Interest interest = new Interest();
            interest.id = in.readString();
            interest.name = in.readString();
            return interest;
        }

        @Override
        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
