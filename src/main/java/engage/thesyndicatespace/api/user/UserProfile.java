/*
 * Maps a user's profile: name, email, picture, company, designation, about text, website and two
 * social links, all as strings. It also reads the "skills" and "interests" arrays as Skill and
 * Interest lists. Only getters exist, so a parsed profile is read-only through this class.
 */
package engage.thesyndicatespace.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {

    /**
     * Only "first_name" is read; Gson ignores any other name keys in the JSON.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("linkedin_url")
    @Expose
    private String linkedinUrl;
    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;

    /**
     * Unlike the list fields in the other response classes, these have no explicit null
     * initializer, but either list is still null when its key is missing.
     */
    @SerializedName("skills")
    @Expose
    private List<Skill> skills;
    @SerializedName("interests")
    @Expose
    private List<Interest> interests;

    public String getFirstName() {
        return firstName;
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

    public String getWebsite() {
        return website;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public List<Interest> getInterests() {
        return interests;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }
}
