package com.bralefen.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobWorker {

    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * A unit of work: doInBackground gives the result that onComplete receives. onComplete
     * always runs on the main thread.
     */
    public abstract static class Task<T> {
        public T doInBackground() {
            return null;
        }

        public abstract void onComplete(T t);
    }

    /**
     * Posts the whole task, doInBackground and then onComplete, to the main looper.
     */
    public static <T> void submitOnUiThread(final Task<T> task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.onComplete(task.doInBackground());
            }
        });
    }

    /**
     * Runs doInBackground on an IO thread, then hands its result to onComplete on the main
     * looper.
     */
    public static <T> void submit_IO(final Task<T> task) {
        IO_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T result = task.doInBackground();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        task.onComplete(result);
                    }
                });
            }
        });
    }
}
