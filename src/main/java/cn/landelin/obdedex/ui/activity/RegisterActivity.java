/*
 * Registers the phone number passed in EXTRA_TEMP_PHONE_NUM, which is shown as text and cannot be
 * edited here. EXTRA_LOGIN_PASS hides the SMS code row, while the password input always shows.
 * RegisterClickListener is given this activity, whose public fields hold the number, the flag, the
 * inputs and the privacy checkbox.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.SmsCallback;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.RegisterClickListener;

import cn.landelin.obdedex.R;

/**
 * Registers a new phone with a password; an SMS code too unless the device may pass without one
 * (EXTRA_LOGIN_PASS).
 */
public class RegisterActivity extends BaseActivity {

    public String phoneNum;
    public boolean loginPass;
    public CheckBox privacyCheckBox;
    public EditText passwordInput;
    public EditText verifyCodeInput;
    public View verifyCodeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        phoneNum = getIntent().getStringExtra("EXTRA_TEMP_PHONE_NUM");
        loginPass = getIntent().getBooleanExtra("EXTRA_LOGIN_PASS", false);
        ((TextView) findViewById(R.id.phone)).setText(phoneNum);
        privacyCheckBox = findViewById(R.id.privacy);
        passwordInput = findViewById(R.id.et_pwd);
        verifyCodeInput = findViewById(R.id.et_sms_code);
        verifyCodeLayout = findViewById(R.id.vrify_code_input);
        verifyCodeLayout.setVisibility(loginPass ? View.GONE : View.VISIBLE);
        TextView smsButton = findViewById(R.id.btn_get_sms);
        // The code is requested for the fixed phoneNum from the extra, never for anything typed.
        smsButton.setOnClickListener(v -> SmsCallback.send(this, phoneNum, smsButton));
        findViewById(R.id.go_register).setOnClickListener(new RegisterClickListener(this));
    }
}
