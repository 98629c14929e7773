/*
 * Holds the full profile of one user as Gson maps it from JSON: names, contact details, company,
 * role, birth date, website and work location. All fields are strings and only getters exist, so
 * the object is read-only once parsed and values such as dob arrive unparsed. Any key missing from
 * the JSON leaves its field null.
 */
package engage.thesyndicatespace.userprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Keyed user_id here, while UserItem reads its id from a plain id key.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("about")
    @Expose
    private String about;
    /**
     * Birth date kept as the raw string sent, in whatever format the reply uses.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * Kept as a string, so leading zeros or a plus sign survive as sent.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Work location arrives as two flat fields, a name and an id, rather than as a nested Location
     * object.
     */
    @SerializedName("work_location_name")
    @Expose
    private String workLocationName;
    @SerializedName("work_location_id")
    @Expose
    private String workLocationId;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getAbout() {
        return about;
    }

    public String getDob() {
        return dob;
    }

    public String getWebsite() {
        return website;
    }

    public String getRole() {
        return role;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWorkLocationName() {
        return workLocationName;
    }

    public String getWorkLocationId() {
        return workLocationId;
    }

    public String getCompanyId() { return companyId; }

}
