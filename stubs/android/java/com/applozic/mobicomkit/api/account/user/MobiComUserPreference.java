// Stand-in for the Applozic chat SDK's MobiComUserPreference, which no registry here serves.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

/** The logged-in chat user's state, kept in SharedPreferences. */
public class MobiComUserPreference {

    private static final String PREFS = "applozic_stand_in_user";
    private final SharedPreferences prefs;

    private MobiComUserPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    public boolean isRegistered() {
        return prefs.getBoolean("registered", false);
    }

    public String getDeviceKeyString() {
        return prefs.getString("deviceKey", null);
    }

    public String getSuUserKeyString() {
        return prefs.getString("userKey", null);
    }

    /** Records a successful login with fresh keys. */
    void saveLogin(User user) {
        prefs.edit()
                .putBoolean("registered", true)
                .putString("userId", user.getUserId())
                .putString("deviceKey", java.util.UUID.randomUUID().toString())
                .putString("userKey", java.util.UUID.randomUUID().toString())
                .apply();
    }
}
