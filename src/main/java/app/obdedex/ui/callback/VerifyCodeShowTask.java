package app.obdedex.ui.callback;

import android.view.View;

import app.dialog.LoginDialog;

import cn.landelin.obdedex.R;

public final class VerifyCodeShowTask implements Runnable {
    public final LoginDialog activity;

    public VerifyCodeShowTask(LoginDialog activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.vrify_code_input).setVisibility(View.VISIBLE);
    }
}
