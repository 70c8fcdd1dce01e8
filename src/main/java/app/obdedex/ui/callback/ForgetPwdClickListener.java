/*
 * Opens the forgot-password screen from the login screen with a slide-in-from-right transition.
 * The phone number typed on the login screen is passed under EXTRA_TEMP_PHONE_NUM.
 */
package app.obdedex.ui.callback;

import android.content.Intent;
import android.view.View;

import app.obdedex.util.FileUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.ForgetPwdActivity;
import cn.landelin.obdedex.ui.activity.LoginActivity;

/**
 * 忘记密码单击监听器.
 */
public class ForgetPwdClickListener implements View.OnClickListener{
    public final LoginActivity activity;

    public ForgetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so one burst of clicks launches the screen only once.
        if (FileUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity.context, ForgetPwdActivity.class);
        intent.putExtra("EXTRA_TEMP_PHONE_NUM", activity.phoneNum);
        activity.startActivity(intent);
        // This must follow startActivity so the custom animation applies to that launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
