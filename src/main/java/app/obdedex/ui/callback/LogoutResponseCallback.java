package app.obdedex.ui.callback;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.PersonalCenterActivity;

import app.dialog.LoadingDialog;
import app.dialog.WaitDialog;

import app.obdedex.UserInfoHolder;

import base.common.CommonUtils;

import g.a.a.c_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class LogoutResponseCallback implements Callback {
    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;
    public final WaitDialog waitDialog;

    public LogoutResponseCallback(PersonalCenterActivity activity, LoadingDialog dialog, WaitDialog waitDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String s = response.body().string();
        TaskResult taskResult = CommonUtils.getGson().fromJson(s, TaskResult.class);
        if (taskResult.isSuccessful()) {
            waitDialog.dismiss();
            dialog.dismiss();
            //设置本地用户信息为登出状态
            UserInfoRT UserInfoRT = UserInfoHolder.getUserInfo();
            UserInfoRT.setLogin(false);
            c_2.b().g(new UpdateUserInfoEvent(UserInfoRT));
            CommonUtils.putBoolean("KEY_LOGOUT_USER", true);

            Runnable runnable = new LogoutFinishTask(this);
            InitApp.handler.post(runnable);
        } else {
            taskResult.handleStatusCode();
            dialog.dismiss();
        }
    }
}
