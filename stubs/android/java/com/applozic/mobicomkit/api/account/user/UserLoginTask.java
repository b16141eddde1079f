// Stand-in for the Applozic chat SDK's UserLoginTask, which no registry here serves.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

/** Logs the user in to chat: always succeeds, reporting on the main looper. */
public class UserLoginTask {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final User user;
    private final TaskListener listener;
    private final Context context;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.listener = listener;
        this.context = context;
    }

    public void execute(Void... params) {
        MobiComUserPreference.getInstance(context).saveLogin(user);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new RegistrationResponse(), context);
            }
        });
    }
}
