package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.ui.activity.ForgetPwdActivity;

import app.common.CommonUtils;
import app.dialog.LoadingDialog;

import net.HttpCall;
import net.HttpCallback;
import net.HttpResponse;

import java.io.IOException;

/**
 * 忘记密码结果回调.
 */
public class ForgetPwdCallback implements HttpCallback {

    public final ForgetPwdActivity activity;

    public final LoadingDialog dialog;

    public ForgetPwdCallback(ForgetPwdActivity activity, LoadingDialog dialog) {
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
            activity.finish();
        } else {
            result.handleStatusCode();
        }
        dialog.dismiss();
    }
}
