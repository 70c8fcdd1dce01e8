/*
 * Stand-in for utilcode's ToastUtils (its AAR can't go on a Maven class path): showShort(text)
 * shows a short Toast, posted to the main thread when called from another thread.
 */
package com.blankj.utilcode.util;

import android.os.Looper;
import android.widget.Toast;

import cn.landelin.obdedex.InitApp;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(InitApp.instance, text, Toast.LENGTH_SHORT).show();
        } else {
            InitApp.mainHandler.post(() -> showShort(text));
        }
    }
}
