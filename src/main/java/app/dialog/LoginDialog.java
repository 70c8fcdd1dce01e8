/*
 * Shows a login dialog with phone, password and SMS code fields that cannot be cancelled. It posts
 * either an SMS-code request or a login request through the shared HttpClient. Each accepted click
 * first reads and trims all three fields into the phone, password and verifyCode fields, then
 * branches on the clicked view's id. The close and login buttons need the constructor's listener
 * to be a VipInfoActivity.LoginAction. The login request hands that listener, a shown
 * LoadingDialog and this dialog to a LoginCallback passed as the request's callback.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.LoginCallback;
import app.obdedex.util.FileUtils;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;
import cn.landelin.obdedex.utils.timer.CountDownTimerListener;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ShareUtils;
import lib.device.info.util.DeviceInfo;
import lib.device.info.util.PhoneValidator;
import base.common.CommonUtils;

import java.util.HashMap;
import java.util.Objects;

//dialog弹窗
public class LoginDialog extends Dialog implements View.OnClickListener {

    public BaseActivity baseActivity;
    //弹窗的点击事件监听器
    public LoginDialogListener listener;
    public CountDownTimerListener countDownTimerListener;

    public EditText phoneEdit,passwordEdit,smsCodeEdit;
    public TextView sendSmsButton,closeButton,loginButton;
    /**
     * Filled from the edit texts at the start of each accepted click, so they hold the values read
     * at the last click, not live input.
     */
    public String phone,password,verifyCode;
    /**
     * 构造方法
     */
    public LoginDialog(BaseActivity baseActivity, LoginDialogListener listener) {
        super(baseActivity, R.style.BaseDialog);

        //设置要显示的自定义样式的布局
        this.baseActivity = baseActivity;
        // Must run before the findViewById calls below, because they look up views inside this
        // layout.
        setContentView(R.layout.dialog_login);

        //点击外面，不能消失
        setCancelable(false);
        // Neither the back key nor a touch outside closes the dialog, so the close button is the
        // user's way out.
        setCanceledOnTouchOutside(false);
        //设置传递过来的点击事件接口
        this.listener = listener;

        phoneEdit=findViewById(R.id.et_phone);
        passwordEdit=findViewById(R.id.et_pwd);
        smsCodeEdit=findViewById(R.id.et_sms_code);
        sendSmsButton=findViewById(R.id.btn_get_sms);
        closeButton=findViewById(R.id.dialog_colse);
        loginButton=findViewById(R.id.go_login);
        // All three buttons share onClick, which tells them apart by view id.
        sendSmsButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

    }

    //设置一个监听器的接口
    public interface LoginDialogListener {

    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }
        //防止快速点击
        if(FileUtils.isFastClick()) return;
        // Trimming makes input of only spaces count as empty in the checks below.
        phone=phoneEdit.getText().toString().trim();
        password=passwordEdit.getText().toString().trim();
        verifyCode=smsCodeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_sms: {//获取验证码
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                }else if(!PhoneValidator.isMobile(phone)){
                    ToastUtils.showShort("请输入正确的手机号");
                }else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("package_name", InitApp.instance.getPackageName());
                    params.put("phone_num", phone);
                    HttpClient httpClient = HttpClient.HttpClientHolder.INSTANCE;
                    httpClient.post("https://login.example/api/user/send_sms_verify_code/", params, new SmsCallback(this));
                }
                break;
            }
            case R.id.dialog_colse://关闭弹窗
                // If listener is null or not a VipInfoActivity.LoginAction, this throws before
                // the dialog is dismissed.
                Objects.requireNonNull((VipInfoActivity.LoginAction) listener);
                dismiss();
                break;
            case R.id.go_login: {//登录
                // The cast throws ClassCastException for any other listener type before any field
                // is checked.
                VipInfoActivity.LoginAction loginListener = (VipInfoActivity.LoginAction) listener;
                Objects.requireNonNull(loginListener);
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                }else if(TextUtils.isEmpty(password)){
                    ToastUtils.showShort("请输入密码");
                }else {
                    DeviceInfo.Info deviceInfo = DeviceInfo.get();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("package_name", loginListener.activity.getPackageName());
                    params.put("phone_num", phone);
                    // When no UUID has been stored, the empty default is sent instead of leaving
                    // out the key.
                    params.put("device_uuid", CommonUtils.getSpUtils().preferences.getString("KEY_DEVICE_UUID", ""));
                    params.put("device_platform", deviceInfo.platform);
                    params.put("device_model", ShareUtils.getDeviceModel());
                    //密码编码后提交
                    params.put("password", CommonUtils.encodePassword(password));
                    params.put("verify_code", verifyCode);
                    // The loading dialog is shown before posting and passed to LoginCallback
                    // together with this dialog; nothing in this method hides it.
                    LoadingDialog loadingDialog = new LoadingDialog(loginListener.activity.context);
                    loadingDialog.show();
                    HttpClient httpClient = HttpClient.HttpClientHolder.INSTANCE;
                    httpClient.post("https://login.example/api/user/login/", params, new LoginCallback(loginListener, loadingDialog, this));
                }
                break;
            }

        }

    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        // Hides the soft keyboard for this window before super.dismiss() removes it.
        FileUtils.hideKeyboard(getWindow());
        super.dismiss();
    }


}
