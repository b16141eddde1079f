// Stand-in for the Firebase JobDispatcher RetryStrategy, which no registry here serves.
package com.firebase.jobdispatcher;

/** How long to wait before running a job again that asked to be rescheduled. */
public final class RetryStrategy {

    /** Waits 30 s, then doubles the wait each retry, up to an hour. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoffSeconds;
    private final int maximumBackoffSeconds;

    private RetryStrategy(int initialBackoffSeconds, int maximumBackoffSeconds) {
        this.initialBackoffSeconds = initialBackoffSeconds;
        this.maximumBackoffSeconds = maximumBackoffSeconds;
    }

    /** The wait before retry number attempt (1 for the first retry), in seconds. */
    int backoffSeconds(int attempt) {
        long seconds = (long) initialBackoffSeconds << Math.min(attempt - 1, 20);
        return (int) Math.min(seconds, maximumBackoffSeconds);
    }
}
