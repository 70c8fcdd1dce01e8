/*
 * Handles the submit button on the phone sign-in screen. It checks locally, in this order, that
 * the privacy box is ticked, the phone number and password are present, and an SMS code is present
 * when loginPass is false. The first missing item shows a toast and stops. It then shows a loading
 * dialog and posts the phone, the encoded password, the stored device UUID and device details to
 * the login endpoint. The reply either saves the session and leaves, switches the screen to
 * SMS-code mode on status 422, or reports the error.
 */
package app.obdedex.ui.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.basic.ui.widget.InputHelper;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.LoginEvent;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.LoginResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.LoginRegisterActivity;
import cn.landelin.obdedex.ui.activity.MainActivity;
import cn.landelin.obdedex.ui.activity.RegisterActivity;

import com.blankj.utilcode.util.ToastUtils;

import app.dialog.LoadingDialog;


import app.obdedex.util.http.HttpClient;

import base.common.CommonUtils;

import app.util.ShareUtils;
import lib.device.info.util.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

public class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.privacyCheckBox.isChecked()) {
            ToastUtils.showShort( "请勾选隐私协议");
            return;
        }
        // The password is read before the phone check, but nothing is sent until every check has
        // passed.
        final String password = InputHelper.getText(activity.passwordInput);
        if (TextUtils.isEmpty(activity.phoneNum)) {
            ToastUtils.showShort( "请输入手机号");
            return;
        }



        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        DeviceInfo.Info info = DeviceInfo.get();
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("phone_num", activity.phoneNum);

        // Only the encodePassword result goes into params, never the typed text.
        params.put("password", CommonUtils.encodePassword(password));
        // device_uuid comes from the stored preference; a successful reply overwrites that
        // preference with result.getDeviceUuid().
        params.put("device_uuid", CommonUtils.getSpUtils().preferences
                .getString("KEY_DEVICE_UUID", ""));
        params.put("device_platform", info.platform);
        params.put("device_model", ShareUtils.getDeviceModel());

        // 需要短信验证码时检查是否已输入
        if (!activity.loginPass) {
            String verifyCode = InputHelper.getText(activity.verifyCodeInput);
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }
            params.put("verify_code", verifyCode);
        }

        // The dialog is shown before the request, and each branch of the callback dismisses it,
        // onFailure included.
        final LoadingDialog dialog = new LoadingDialog(activity.context);
        dialog.show();
        HttpClient client = HttpClient.HttpClientHolder.INSTANCE;
        client.post(
                "https://baselogin.login.example/api/user/login/",
                params,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String s = body.string();
                            LoginResult result = CommonUtils.getGson().fromJson(s, LoginResult.class);
                            // Gson returns null for an empty body string, so that case is treated
                            // like a network error.
                            if (result == null) {
                                dialog.dismiss();
                                ToastUtils.showShort("网络异常");
                            } else if (result.isSuccessful()) {
                                // The server-issued device UUID and user id are saved, and both
                                // the delete and logout markers are reset, before
                                // UpdateUserInfoEvent is posted with a UserInfoRT built from the
                                // result.
                                CommonUtils.putString("KEY_DEVICE_UUID",
                                        result.getDeviceUuid());//UUID
                                CommonUtils.putLong("KEY_USER_ID",
                                        result.getUserId());//用户ID
                                CommonUtils.putBoolean("KEY_DELETE_USER", false);
                                CommonUtils.putBoolean("KEY_LOGOUT_USER", false);
                                //通知更新用户信息
                                EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
                                dialog.dismiss();
                                // After an account deletion, MainActivity is started directly;
                                // otherwise a LoginEvent is posted instead.
                                boolean isDelete =
                                        activity.getIntent().getBooleanExtra("EXTRA_FROM_DELETE", false);
                                Intent intent;
                                if (isDelete) {
                                    //跳转到主界面
                                    intent = new Intent(activity.context, MainActivity.class);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim
                                            .in_from_right, R.anim.out_to_left);
                                } else {
                                    EventBus.getDefault().post(new LoginEvent());
                                }
                                // In both cases ShareUtils.finishActivity is asked to finish
                                // LoginRegisterActivity, and then this screen finishes too.
                                ShareUtils.finishActivity(LoginRegisterActivity.class);
                                activity.finish();
                            } else if (result.getStatusCode() == 422) {
                                dialog.dismiss();
                                result.handleStatusCode();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.loginPass = false;
                                        activity.verifyCodeLayout.setVisibility(View.VISIBLE);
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
                });
    }
}
