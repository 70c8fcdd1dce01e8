/*
 * Requests an SMS verification code for the phone number on the login screen. It ignores fast
 * repeat taps and checks that the number is present and well formed. It then shows a loading
 * dialog and posts the package name and phone number. The reply and the dialog go to
 * SmsSendCallback.
 */
package app.obdedex.ui.callback;

import android.text.TextUtils;
import android.view.View;

import app.obdedex.util.FileUtils;

import app.obdedex.util.http.HttpClient;

import app.dialog.LoadingDialog;

import lib.device.info.util.PhoneValidator;

import cn.landelin.obdedex.ui.activity.LoginActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

/**
 * 发送短信监听器.
 */
public class SendSmsClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SendSmsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isFastClick()) {
            return;
        }
        // tip holds the first failed check: emptiness first, then format. Null means the number
        // passed both. For example, an empty number shows only the first prompt.
        String tip = null;
        if (TextUtils.isEmpty(activity.phoneNum)) {
            tip = "请输入手机号";
        } else if (!PhoneValidator.isMobile(activity.phoneNum)) {
            tip = "请输入正确的手机号";
        }
        if (tip != null) {
            ToastUtils.showShort(tip);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("phone_num", activity.phoneNum);

        // The dialog is created only after validation, so a rejected number never shows it.
        LoadingDialog dialog = new LoadingDialog(activity.context);
        dialog.show();
        HttpClient.HttpClientHolder.INSTANCE.post("https://api.example/api/user/send_sms_verify_code/", params, new SmsSendCallback(activity,dialog));
    }
}
