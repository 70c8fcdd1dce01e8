/*
 * Asks for a phone number and posts it to the login pre-check, whose callback gets this activity,
 * a loading dialog and the number. The URL and the parameter builder are public and static, so
 * PersonalCenterActivity runs the same pre-check without opening this screen.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.dialog.LoadingDialog;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.RegisterPreCheckCallback;
import app.obdedex.util.FileUtils;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.R;

import com.basic.ui.widget.InputHelper;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

/**
 * Sign-in entry: the phone number, then the pre-check leads to login (a known phone) or
 * register (a new one).
 */
public class LoginRegisterActivity extends BaseActivity {

    public static final String PRE_CHECK_URL = "https://api.example/api/user/login_pre_check/";

    public boolean fromDelete;
    public EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        initViews();
        fromDelete = getIntent().getBooleanExtra("EXTRA_FROM_DELETE", false);
        phoneEdit = findViewById(R.id.et_phone);
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void next() {
        // Fast repeat taps are ignored, and an empty or all-blank number (InputHelper trims) only
        // shows a toast.
        if (FileUtils.isFastClick()) {
            return;
        }
        String phone = InputHelper.getText(phoneEdit);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        HttpClient.HttpClientHolder.INSTANCE.post(PRE_CHECK_URL, preCheckParams(this, phone),
                new RegisterPreCheckCallback(this, dialog, phone));
    }

    /**
     * Only the package name and the phone go into the check; because the caller's activity
     * supplies the package name, any screen can build these parameters.
     */
    public static HashMap<String, String> preCheckParams(BaseActivity activity, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("phone_num", phone);
        return params;
    }
}
