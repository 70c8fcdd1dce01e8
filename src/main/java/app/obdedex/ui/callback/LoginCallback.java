/*
 * OkHttp callback for the login request made from the VIP info screen. A successful result stores
 * the device UUID and user id and clears the deleted and logged-out flags. It then posts user-info
 * and login events, closes both dialogs and posts a VipInfoNotifyTask carrying the holder's payId.
 * A failed result handles its status code, and a 422 status first posts a VerifyCodeShowTask for
 * the login dialog. The wait dialog is dismissed on every path, including network failure and a
 * null body.
 */
package app.obdedex.ui.callback;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.obdedex.util.VipUtils;

import base.common.CommonUtils;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.events.LoginEvent;
import cn.landelin.obdedex.data.events.PaySuccessEvent;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.LoginResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class LoginCallback implements Callback {
    public final VipInfoActivity.LoginAction holder;
    public final LoadingDialog waitDialog;
    public final LoginDialog loginDialog;

    public LoginCallback(VipInfoActivity.LoginAction holder, final LoadingDialog waitDialog, final LoginDialog loginDialog) {
        this.holder = holder;
        this.waitDialog = waitDialog;
        this.loginDialog = loginDialog;
    }

    /**
     * On a network failure only the wait dialog closes; the login dialog stays open.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        waitDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LoginResult result;
        ResponseBody body;
        body = response.body();
        if (body != null) {
            // Gson yields null for an empty body: then there is nothing to handle.
            result = CommonUtils.getGson().fromJson(body.string(), LoginResult.class);
            if (result == null) {
                waitDialog.dismiss();
                return;
            }
            if (result.isSuccessful()) {
                if (holder.activity.fromOther) {
                    holder.activity.eventTracker.track("um_event_login_from_vip_resource");
                }

                // These keys are stored before the events below are posted, so any subscriber
                // reading them sees the new account.
                CommonUtils.putString("KEY_DEVICE_UUID", result.getDeviceUuid());
                CommonUtils.putLong("KEY_USER_ID", result.getUserId());
                CommonUtils.putBoolean("KEY_DELETE_USER", false);
                CommonUtils.putBoolean("KEY_LOGOUT_USER", false);

                EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
                waitDialog.dismiss();
                EventBus.getDefault().post(new LoginEvent());
                loginDialog.dismiss();

                // PaySuccessEvent goes out only if the user counts as VIP after login and the
                // screen was opened from another source.
                if (VipUtils.isVip() && holder.activity.fromOther) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                }
                InitApp.mainHandler.post(new VipInfoNotifyTask(this, holder.payId));
                return;
            }
            // Any non-422 failure is handled immediately. loginDialog stays open so the user
            // can retry.
            if (result.getStatusCode() != 422) {
                waitDialog.dismiss();
                result.handleStatusCode();
                return;
            }
            // On 422 the verification-code task runs on the main thread and the status is still
            // handled; the wait dialog closes after the if block.
            InitApp.mainHandler.post(new VerifyCodeShowTask(loginDialog));
            result.handleStatusCode();
        }
        waitDialog.dismiss();
    }
}
