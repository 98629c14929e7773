/*
 * Saves a full user profile into the login preferences in one call, writing each of the seventeen
 * arguments under its own fixed string key. Most keys match the parameter names, but
 * user_password, aboutUser and website do not, so any code reading these preferences must use the
 * keys exactly as written here.
 */
package engage.thesyndicatespace.register;

import engage.thesyndicatespace.util.PreferenceStore;

public class UserRegistrar {

    private static final String TAG = "engage.thesyndicatespace.f.a";

    public void saveUser(String userId, String userPassword, String userFName, String userLName, String userName, String userEmailId, String userPhotoUrl, String userWorkingCompany, String userWorkingCompanyId, String userDesignation, String userAbout, String userDOB, String userWebsite, String userType, String userPhoneNumber, String workLocationId, String workLocationName) {

        // The same store and the same fixed keys are used on every call, so a later saveUser
        // writes to the same seventeen entries as an earlier one, in argument order.
        PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
        preferenceStore.putString("userId", userId);
        preferenceStore.putString("user_password", userPassword);
        preferenceStore.putString("userFirstName", userFName);
        preferenceStore.putString("userLastName", userLName);
        preferenceStore.putString("userName", userName);
        preferenceStore.putString("userEmailId", userEmailId);
        preferenceStore.putString("userPhotoUrl",userPhotoUrl);
        preferenceStore.putString("userWorkingCompany",userWorkingCompany);
        preferenceStore.putString("userWorkingCompanyId",userWorkingCompanyId);
        preferenceStore.putString("userDesignation",userDesignation);
        preferenceStore.putString("aboutUser",userAbout);
        preferenceStore.putString("userDOB",userDOB);
        preferenceStore.putString("website",userWebsite);
        preferenceStore.putString("userType",userType);
        preferenceStore.putString("userPhoneNumber",userPhoneNumber);
        preferenceStore.putString("workLocationId",workLocationId);
        preferenceStore.putString("workLocationName",workLocationName);
    }

}
