/*
 * Resets the password of a phone number: the user fills in phone, SMS code and new password, and
 * submit sends them to the reset endpoint. The phone field may arrive filled from the
 * EXTRA_TEMP_PHONE_NUM extra, and the SMS button reads whatever the field holds at click time, so
 * an edited number is the one texted. The request carries the package name and only the encoded
 * form of the password. A loading dialog is shown, and ForgetPwdCallback receives it along with
 * this activity to handle the reply.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.dialog.SmsCallback;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.ForgetPwdCallback;
import app.obdedex.util.FileUtils;
import app.obdedex.util.http.HttpClient;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;

import com.basic.ui.widget.InputHelper;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

/**
 * Sets a new password for a phone, proven by an SMS code.
 */
public class ForgetPwdActivity extends BaseActivity {

    public EditText phoneEdit;
    public EditText verifyCodeEdit;
    public EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
        phoneEdit = findViewById(R.id.et_phone);
        verifyCodeEdit = findViewById(R.id.et_sms_code);
        passwordEdit = findViewById(R.id.et_pwd);
        phoneEdit.setText(getIntent().getStringExtra("EXTRA_TEMP_PHONE_NUM"));
        TextView smsButton = findViewById(R.id.btn_get_sms);
        smsButton.setOnClickListener(v -> SmsCallback.send(this, InputHelper.getText(phoneEdit), smsButton));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // A second tap within FileUtils' fast-click window is dropped, so one press sends one
        // request.
        if (FileUtils.isFastClick()) {
            return;
        }
        String phone = InputHelper.getText(phoneEdit);
        String code = InputHelper.getText(verifyCodeEdit);
        String password = InputHelper.getText(passwordEdit);
        // Fields are checked in the order phone, code, password; only the first empty one gets a
        // toast, and nothing is sent until all three are filled.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", getPackageName());
            params.put("phone_num", phone);
            params.put("verify_code", code);
            params.put("password", CommonUtils.encodePassword(password));
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            HttpClient.HttpClientHolder.INSTANCE.post("https://api.example/api/user/reset_password/", params,
                    new ForgetPwdCallback(this, dialog));
        }
    }
}
