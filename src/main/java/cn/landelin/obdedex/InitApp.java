package cn.landelin.obdedex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.obdedex.UserInfoHolder;

import org.greenrobot.eventbus.EventBus;

public class InitApp extends Application {

    public static InitApp instance;

    /**
     * Posts work from network and worker threads back to the UI thread.
     */
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Restores the signed-in user and keeps it current from every UpdateUserInfoEvent.
        EventBus.getDefault().register(new UserInfoHolder());
    }
}
