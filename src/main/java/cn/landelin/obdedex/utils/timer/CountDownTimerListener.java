package cn.landelin.obdedex.utils.timer;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.obdedex.util.CountDownTaskBase;

import cn.landelin.obdedex.InitApp;

/**
 * A 60-second countdown with one tick a second that starts when created and stops when its
 * owner is destroyed.
 */
public class CountDownTimerListener implements LifecycleEventObserver {

    public static final long COUNT_DOWN_MS = 60_000;

    public final CountDownTaskBase task;
    public CountDownTimer timer;

    public CountDownTimerListener(LifecycleOwner owner, Lifecycle lifecycle, final CountDownTaskBase task) {
        this.task = task;
        lifecycle.addObserver(this);
        restart();
    }

    /**
     * Starts counting from the full time again; the timer lives on the main thread.
     */
    public void restart() {
        InitApp.mainHandler.post(() -> {
            cancel();
            timer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    task.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    task.onFinish();
                }
            };
            timer.start();
        });
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel();
        }
    }
}
