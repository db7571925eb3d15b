package com.uc.browser.skinmgmt;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An activity that keeps the progress of its background tasks in step with its own life: the
 * progress hides while it is stopped, shows again when it starts, and the tasks are finished when
 * it is destroyed.
 */
public class MonitoredActivity extends Activity {

    /** The {@link ProgressCallback}s of the tasks running now. */
    final ArrayList activeTasks = new ArrayList();

    @Override
    protected void onStart() {
        super.onStart();
        for (Object task : new ArrayList(activeTasks)) {
            ((ProgressCallback) task).showProgress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Object task : new ArrayList(activeTasks)) {
            ((ProgressCallback) task).hideProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Object task : new ArrayList(activeTasks)) {
            ((ProgressCallback) task).finishNow();
        }
    }
}
