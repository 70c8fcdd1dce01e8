/*
 * Handles the HTTP reply to the forgot-password request. On a network failure it closes the
 * loading dialog and shows a network error toast. On a reply it parses the JSON body as a
 * TaskResult and closes the forgot-password screen on success. Otherwise it lets the result report
 * its status code, and in both cases it closes the dialog.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.ui.activity.ForgetPwdActivity;

import base.common.CommonUtils;
import app.dialog.LoadingDialog;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * 忘记密码结果回调.
 */
public class ForgetPwdCallback implements Callback {

    public final ForgetPwdActivity activity;

    public final LoadingDialog dialog;

    public ForgetPwdCallback(ForgetPwdActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();

        TaskResult result = CommonUtils.getGson().fromJson(body, TaskResult.class);
        if (result.isSuccessful()) {
            activity.finish();
        } else {
            result.handleStatusCode();
        }
        dialog.dismiss();
    }
}
