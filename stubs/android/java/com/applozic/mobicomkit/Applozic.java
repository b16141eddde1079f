// Stand-in for the Applozic chat SDK's Applozic, which no registry here serves.
package com.applozic.mobicomkit;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class Applozic {

    private Applozic() {
    }

    public static Applozic getInstance(Context context) {
        return new Applozic();
    }

    /** The push registration id: the (stand-in) Firebase instance token. */
    public String getDeviceRegistrationId() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
