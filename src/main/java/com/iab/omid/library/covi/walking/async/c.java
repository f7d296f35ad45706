package com.iab.omid.library.covi.walking.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the publishing tasks one after another, in the order queued, on a thread of its own.
 */
public class c {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "omid-tree-walker");
        thread.setDaemon(true);
        return thread;
    });

    public void b(b task) {
        this.executor.execute(task);
    }
}
