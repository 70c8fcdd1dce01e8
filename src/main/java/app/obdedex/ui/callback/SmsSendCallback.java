/*
 * Handles the reply to the SMS code request. On success it closes the dialog, starts the countdown
 * timer or restarts the existing one, and focuses the code field. On an unsuccessful result it
 * lets the result report its status, then closes the dialog. A transport failure only closes the
 * dialog.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.utils.timer.CountDownTimerListener;

import base.common.CommonUtils;
import app.dialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * 短信发送结果回调.
 */
public class SmsSendCallback implements Callback{

    public final LoginActivity activity;

    public final LoadingDialog dialog;

    public SmsSendCallback(LoginActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();

        TaskResult result = CommonUtils.getGson().fromJson(body, TaskResult.class);
        if (result.isSuccessful()) {
            dialog.dismiss();
            // The timer is created once, stored on the activity and tied to its lifecycle. Later
            // successful sends reuse it through restart instead of creating a second timer.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new CountDownTimerListener(activity, activity.getLifecycle(), new SmsCountdownCallback(activity));
            } else {
                activity.countDownTimer.restart();
            }
            // Focus moves to the code field so the received code can be typed at once.
            activity.verifyCodeEdit.requestFocus();
        } else {
                result.handleStatusCode();
            dialog.dismiss();
        }
    }
}
