/*
 * Runs delayed tasks on one background thread shared by every instance. When a posted task comes
 * due, its getDelay is called on that thread, and a positive result posts it again after that many
 * milliseconds, so it repeats until it returns zero or less. After release, scheduling does
 * nothing.
 */
package com.ss.android.socialbase.downloader.watchdog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

public final class WatchDogHandler implements Handler.Callback {
    private volatile Handler handler = new Handler(LooperHolder.looper, this);

    public void scheduleDelayed(DelayedTask delayedTask, long delayMillis) {
        // Reads the volatile field once, so a concurrent release cannot null it between the check
        // and the send.
        Handler handler = this.handler;
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = delayedTask;
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    public void release() {
        Handler handler = this.handler;
        if (handler != null) {
            this.handler = null;
            // Dropping every pending message stops all scheduled repeats; a task already running
            // then sees a null handler and is not re-posted.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 0) {
            try {
                DelayedTask delayedTask = (DelayedTask) message.obj;
                long delay = delayedTask.getDelay();
                // Re-post the task for as long as it asks for a positive delay.
                if (delay > 0) {
                    scheduleDelayed(delayedTask, delay);
                }
            } catch (Throwable th) {
                // A throwing task is logged and not rescheduled.
                th.printStackTrace();
            }
        }
        return true;
    }

    public static Looper getLooper() {
        return LooperHolder.looper;
    }

    public interface DelayedTask {
        long getDelay();
    }

    private static class LooperHolder {
        /**
         * Initialised on first use of the holder, so the thread starts only when the first handler
         * is created or getLooper is called.
         */
        private static final Looper looper;

        static {
            HandlerThread handlerThread = new HandlerThread("DownloadWatchDog");
            handlerThread.start();
            looper = handlerThread.getLooper();
        }
    }
}
