package app.obdedex.util;

import android.content.Context;
import android.os.Handler;

import lib.log.core.util.Logger;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Runs background on a worker thread, then uiAfter on the context's main thread. A background
     * step that throws is logged and its uiAfter skipped.
     */
    public static void runAsync(Context context, Runnable background, Runnable uiAfter) {
        Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                background.run();
            } catch (RuntimeException e) {
                Logger.error("ActivityUtils", e);
                return;
            }
            main.post(uiAfter);
        }).start();
    }
}
