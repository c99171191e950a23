package com.evernote.android.job;

import android.content.Context;

/**
 * Test side of android-job: runs a job on the calling thread the way the library's executor does
 * once a request is due (the job gets its context, then onRunJob is called).
 */
public final class JobRunner {
    private JobRunner() {
    }

    public static Job.Result run(Job job, Context context) {
        job.setContext(context);
        return job.onRunJob(null);
    }

    /** Runs a job for a scheduled request, so that it reads the request's extras. */
    public static Job.Result run(Job job, Context context, JobRequest request) {
        job.setContext(context);
        job.setRequest(request, new android.os.Bundle());
        return job.onRunJob(job.getParams());
    }
}
