/*
 * Logs a known phone in by password or by SMS code, showing the number as read-only text. The
 * number comes from the EXTRA_TEMP_PHONE_NUM extra, or from the stored user when the extra is
 * absent, and EXTRA_LOGIN_PASS picks which input is visible. The click listeners are built with
 * this activity, whose public fields hold the number, the mode flags and the inputs; all of these
 * are set before the listeners are attached.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.obdedex.UserInfoHolder;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.ForgetPwdClickListener;
import app.obdedex.ui.callback.LoginSubmitListener;
import app.obdedex.ui.callback.SendSmsClickListener;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.utils.timer.CountDownTimerListener;

/**
 * Login of a known phone, by password (EXTRA_LOGIN_PASS) or SMS code. After a logout
 * (EXTRA_FROM_LOGOUT) the phone is the last user's, and a login opens the start screen.
 */
public class LoginActivity extends BaseActivity {

    public String phoneNum;
    public boolean passwordMode;
    public boolean openMain;
    public EditText verifyCodeEdit;
    public EditText passwordEdit;
    public View verifyCodeLayout;
    public TextView smsButton;
    public CountDownTimerListener countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        phoneNum = getIntent().getStringExtra("EXTRA_TEMP_PHONE_NUM");
        // Without the extra, the stored user's number is shown and used instead.
        if (phoneNum == null) {
            phoneNum = UserInfoHolder.getInstance().getPhoneNum();
        }
        passwordMode = getIntent().getBooleanExtra("EXTRA_LOGIN_PASS", false);
        openMain = getIntent().getBooleanExtra("EXTRA_FROM_LOGOUT", false);
        ((TextView) findViewById(R.id.phone)).setText(phoneNum);
        verifyCodeEdit = findViewById(R.id.et_sms_code);
        passwordEdit = findViewById(R.id.et_pwd);
        verifyCodeLayout = findViewById(R.id.vrify_code_input);
        smsButton = findViewById(R.id.btn_get_sms);
        // Exactly one of the two inputs shows: password mode hides the code row, and SMS mode
        // hides the password field.
        verifyCodeLayout.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        passwordEdit.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        smsButton.setOnClickListener(new SendSmsClickListener(this));
        findViewById(R.id.go_login).setOnClickListener(new LoginSubmitListener(this));
        findViewById(R.id.forget_pwd).setOnClickListener(new ForgetPwdClickListener(this));
    }
}
