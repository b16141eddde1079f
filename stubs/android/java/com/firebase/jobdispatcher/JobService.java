// Stand-in for the Firebase JobDispatcher JobService, which no registry here serves.
package com.firebase.jobdispatcher;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * A service the dispatcher runs jobs in. onStartJob returns true while work goes on after it
 * returns; that work ends by calling jobFinished. onStopJob is called when the job is replaced
 * while running.
 */
public abstract class JobService extends Service {

    private FirebaseJobDispatcher.ScheduledJob owner;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /** Ends the run; with needsReschedule the job runs again after its retry backoff. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (owner != null) {
            owner.finished(this, needsReschedule);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Attaches a service the dispatcher created itself, as the system would (so getApplication
     * works), through Service's hidden attach method; without it only the base context is set.
     */
    final void attachForDispatcher(Context context, FirebaseJobDispatcher.ScheduledJob owner) {
        this.owner = owner;
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            try {
                Class<?> threadClass = Class.forName("android.app.ActivityThread");
                Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
                Method attach = Service.class.getMethod("attach", Context.class, threadClass,
                        String.class, IBinder.class, Application.class, Object.class);
                attach.invoke(this, app, thread, getClass().getName(), null, app, null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                android.util.Log.w("JobService", "attach failed, using the base context only", e);
            }
        }
        if (getBaseContext() == null) {
            attachBaseContext(app != null ? app : context);
        }
    }
}
