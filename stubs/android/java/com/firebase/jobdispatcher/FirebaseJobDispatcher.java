// Stand-in for the Firebase JobDispatcher, which no registry here serves.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs scheduled jobs in this process on the main looper: at the trigger's window start the job's
 * service class is instantiated, attached and created, and onStartJob is called. A run ends when
 * onStartJob returns false or the service calls jobFinished; the service is then destroyed. A job
 * that asked to be rescheduled runs again after its retry backoff; a recurring job runs again one
 * window start later, but no sooner than MIN_REPEAT_SECONDS. Scheduling a tag again replaces the
 * earlier job, stopping it if it is running.
 */
public class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    static final int MIN_REPEAT_SECONDS = 30;
    private static final String TAG = "FirebaseJobDispatcher";
    private static final Map<String, ScheduledJob> JOBS = new HashMap<>();

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        ScheduledJob previous = JOBS.remove(job.getTag());
        if (previous != null) {
            previous.cancel();
        }
        ScheduledJob scheduled = new ScheduledJob(driver.getContext(), job);
        JOBS.put(job.getTag(), scheduled);
        scheduled.post(job.getTrigger().getWindowStart());
        return SCHEDULE_RESULT_SUCCESS;
    }

    /** One scheduled job: its pending start and its running service, if any. */
    static final class ScheduledJob implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;
        private final Job job;
        private JobService running;
        private JobParameters params;
        private int retries;

        ScheduledJob(Context context, Job job) {
            this.context = context;
            this.job = job;
        }

        void post(int delaySeconds) {
            handler.postDelayed(this, delaySeconds * 1000L);
        }

        @Override
        public void run() {
            try {
                running = job.getService().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create " + job.getService(), e);
                return;
            }
            params = new JobParameters(job.getTag());
            running.attachForDispatcher(context, this);
            running.onCreate();
            if (!running.onStartJob(params)) {
                finished(running, false);
            }
        }

        void finished(JobService service, boolean needsReschedule) {
            if (service != running) {
                return;
            }
            running = null;
            service.onDestroy();
            if (needsReschedule) {
                retries++;
                post(job.getRetryStrategy().backoffSeconds(retries));
            } else {
                retries = 0;
                if (job.isRecurring()) {
                    post(Math.max(job.getTrigger().getWindowStart(), MIN_REPEAT_SECONDS));
                }
            }
        }

        void cancel() {
            handler.removeCallbacks(this);
            JobService service = running;
            running = null;
            if (service != null) {
                service.onStopJob(params);
                service.onDestroy();
            }
        }
    }
}
