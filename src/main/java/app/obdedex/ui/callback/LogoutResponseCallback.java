/*
 * Handles the server reply to the logout request. On success it closes the confirm popup and the
 * loading dialog, marks the shared in-memory user as logged out and broadcasts
 * UpdateUserInfoEvent. It also records KEY_LOGOUT_USER and posts a LogoutFinishTask to the main
 * handler. Otherwise it closes only the loading dialog, calling handleStatusCode first when the
 * server answered with an error.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.PersonalCenterActivity;

import app.dialog.LoadingDialog;
import lib.page.editor.widget.dialog.ConfirmPopup;

import app.obdedex.UserInfoHolder;

import base.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class LogoutResponseCallback implements Callback {
    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;
    public final ConfirmPopup confirmPopup;

    public LogoutResponseCallback(PersonalCenterActivity activity, LoadingDialog dialog, ConfirmPopup confirmPopup) {
        this.activity = activity;
        this.dialog = dialog;
        this.confirmPopup = confirmPopup;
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
            confirmPopup.dismiss();
            dialog.dismiss();
            //设置本地用户信息为登出状态
            UserInfoRT userInfo = UserInfoHolder.getInstance();
            // Only the login flag changes here, unlike account deletion, which clears the whole
            // user; the other user fields stay in memory.
            userInfo.setLogin(false);
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            CommonUtils.putBoolean("KEY_LOGOUT_USER", true);

            // LogoutFinishTask receives this callback, which gives it the activity, dialog and
            // popup held in the fields.
            Runnable runnable = new LogoutFinishTask(this);
            InitApp.mainHandler.post(runnable);
        } else {
            taskResult.handleStatusCode();
            dialog.dismiss();
        }
    }
}
