// Stand-in for the Applozic chat SDK's PushNotificationTask, which no registry here serves.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

/** Registers the device for chat pushes: always succeeds, reporting on the main looper. */
public class PushNotificationTask {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final TaskListener listener;

    public PushNotificationTask(String registrationId, TaskListener listener, Context context) {
        this.listener = listener;
    }

    public void execute(Void... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new RegistrationResponse());
            }
        });
    }
}
