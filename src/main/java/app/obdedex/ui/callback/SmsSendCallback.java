package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.utils.timer.CountDownTimerListener;

import app.common.CommonUtils;
import app.dialog.LoadingDialog;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;

import java.io.IOException;

/**
 * 短信发送结果回调.
 */
public class SmsSendCallback implements HttpCallback{

    public final LoginActivity activity;

    public final LoadingDialog dialog;

    public SmsSendCallback(LoginActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        String body = response.body.string();

        TaskResult result = CommonUtils.getJson().fromJson(body, TaskResult.class);
        if (result.isSuccessful()) {
            dialog.dismiss();
            if (activity.countDownTimer == null) {
                activity.countDownTimer = new CountDownTimerListener(activity, activity.getLifecycle(), new SmsCountdownCallback(activity));
            } else {
                activity.countDownTimer.restart();
            }
            activity.verifyCodeEdit.requestFocus();
        } else {
                result.handleStatusCode();
            dialog.dismiss();
        }
    }
}
