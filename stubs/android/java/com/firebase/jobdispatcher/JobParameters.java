// Stand-in for the Firebase JobDispatcher JobParameters, which no registry here serves.
package com.firebase.jobdispatcher;

/** Identifies one run of a job, handed to onStartJob and back to jobFinished. */
public class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
