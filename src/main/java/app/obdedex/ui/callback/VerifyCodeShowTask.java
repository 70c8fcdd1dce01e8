/*
 * When run, makes the vrify_code_input field inside the given LoginDialog visible.
 */
package app.obdedex.ui.callback;

import android.view.View;

import app.dialog.LoginDialog;

import cn.landelin.obdedex.R;

public final class VerifyCodeShowTask implements Runnable {
    public final LoginDialog dialog;

    public VerifyCodeShowTask(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.findViewById(R.id.vrify_code_input).setVisibility(View.VISIBLE);
    }
}
