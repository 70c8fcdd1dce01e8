/*
 * Submits a login from the login screen. A click is dropped if it comes too fast or if no phone
 * number is set. Otherwise it builds a form of package name, phone number, stored device UUID,
 * platform and model. It adds either an SMS code or an encoded password, depending on
 * passwordMode, and posts the form while a loading dialog shows. On success it stores the returned
 * IDs, clears the deleted and logged-out flags, announces new user info, then opens the main
 * screen or closes the login flow before finishing. On status 422 it switches the screen to
 * SMS-code mode.
 */
package app.obdedex.ui.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import base.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import app.obdedex.util.FileUtils;

import app.obdedex.util.http.HttpClient;

import app.dialog.LoadingDialog;

import lib.device.info.util.DeviceInfo;

import app.util.ShareUtils;

import com.basic.ui.widget.InputHelper;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.LoginEvent;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.LoginResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.ui.activity.LoginRegisterActivity;
import cn.landelin.obdedex.ui.activity.MainActivity;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

/**
 * 登录.
 */
public class LoginSubmitListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isFastClick()) {
            return;
        }
        // The phone number is checked before any request work. The credential for the current mode
        // is checked further down, after the common fields are set.
        if (TextUtils.isEmpty(activity.phoneNum)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        DeviceInfo.Info deviceInfo = DeviceInfo.get();
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("phone_num", activity.phoneNum);
        // Sends the UUID saved by an earlier login, or an empty string when none is stored yet. A
        // successful reply overwrites it under KEY_DEVICE_UUID.
        params.put("device_uuid", CommonUtils.getSpUtils().preferences.getString("KEY_DEVICE_UUID", ""));
        params.put("device_platform", deviceInfo.platform);
        params.put("device_model", ShareUtils.getDeviceModel());

        // Exactly one credential goes in the form: verify_code in SMS mode, password in password
        // mode. An empty value shows a prompt and returns before any dialog exists.
        if (!activity.passwordMode) {
            String verifyCode = InputHelper.getText(activity.verifyCodeEdit);
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
            params.put("verify_code", verifyCode);
        } else {
            String pwd = InputHelper.getText(activity.passwordEdit);
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                // Only the value returned by CommonUtils.encodePassword is put in the form, never
                // the typed text.
                params.put("password", CommonUtils.encodePassword(pwd));
        }
        // The dialog is created only after all checks pass, so the early returns above leave
        // nothing to dismiss. Every outcome branch of the callback below dismisses it.
        LoadingDialog dialog = new LoadingDialog(activity.context);
        dialog.show();
        HttpClient.HttpClientHolder.INSTANCE.post("https://api.example/api/user/login/", params, new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody rb = response.body();
                if (rb != null) {
                    String body = rb.string();
                    // A null result, which Gson returns for an empty body, is treated like a
                    // network error.
                    final LoginResult result = CommonUtils.getGson().fromJson(body, LoginResult.class);
                    if (result == null) {
                        dialog.dismiss();
                        ToastUtils.showShort("网络异常");
                    } else if (result.isSuccessful()) {
                        // A stored value of zero means no user ID is saved on this device, so any
                        // returned ID is accepted. For example, saved 0 and returned 42 logs in,
                        // while saved 7 and returned 42 is refused.
                        long userId = CommonUtils.getSpUtils().getLong("KEY_USER_ID", 0L);
                        // 已保存的用户ID与返回的用户ID不一致时拒绝登录
                        if (userId != 0 && userId != result.getUserId()) {
                            dialog.dismiss();
                            ToastUtils.showShort("账号已注销，无法登录。");
                            return;
                        }
                        // These values are stored before the events below are posted and before
                        // the screen changes.
                        CommonUtils.putString("KEY_DEVICE_UUID", result.getDeviceUuid());
                        CommonUtils.putLong("KEY_USER_ID", result.getUserId());
                        CommonUtils.putBoolean("KEY_DELETE_USER", false);
                        CommonUtils.putBoolean("KEY_LOGOUT_USER", false);
                        EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
                        dialog.dismiss();
                        // When openMain is set, the main screen opens. Otherwise a LoginEvent is
                        // posted and LoginRegisterActivity is closed.
                        if (activity.openMain) {
                            Intent intent = new Intent(activity.context, MainActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            EventBus.getDefault().post(new LoginEvent());
                            ShareUtils.finishActivity(LoginRegisterActivity.class);
                        }
                        // finish is posted to the main handler, so in both branches it runs on the
                        // main thread after the navigation above.
                        InitApp.mainHandler.post(() -> activity.finish());
                    } else if (result.getStatusCode() == 422) {
                        dialog.dismiss();
                        // The view changes go through runOnUiThread because this callback may run
                        // off the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result.handleStatusCode();
                                activity.passwordMode = false;
                                activity.verifyCodeLayout.setVisibility(View.VISIBLE);
                                activity.passwordEdit.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        dialog.dismiss();
                        result.handleStatusCode();
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.showShort("网络异常");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
            }
        });
    }
}
