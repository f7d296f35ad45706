package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.content.Context;

/**
 * Work that runs on its own schedule until stopped.
 */
public interface Scheduler {
    void start(Context context);

    void stop(Context context);
}
