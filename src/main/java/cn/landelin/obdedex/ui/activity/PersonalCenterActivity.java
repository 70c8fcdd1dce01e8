/*
 * Shows the account state and runs the account actions: log in, log out, delete the account, and
 * open the VIP screen. refresh derives every label and button visibility from UserInfoHolder, and
 * it runs again on each UpdateUserInfoEvent while the screen is registered, so a changed user
 * shows here once that event is posted. Logout first asks for confirmation through ConfirmPopup
 * and sends its request from onConfirm, while deleting the account sends at once. Both requests go
 * through post, which sends only the package name.
 */
package cn.landelin.obdedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.obdedex.UserInfoHolder;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.DeleteAccountCallback;
import app.obdedex.ui.callback.LogoutPreCheckCallback;
import app.obdedex.ui.callback.LogoutResponseCallback;
import app.obdedex.util.VipUtils;
import app.obdedex.util.http.HttpClient;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.UserInfoRT;

import lib.page.editor.widget.dialog.ConfirmPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * The account: phone and VIP state, or a way to log in; logout, delete account, and the VIP
 * screen.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener, ConfirmPopup.OnConfirmListener {

    public TextView accountText;
    public TextView vipText;
    /**
     * Kept so that onConfirm can hand the popup to the logout callback.
     */
    public ConfirmPopup logoutPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        initViews();
        accountText = findViewById(R.id.user_name);
        vipText = findViewById(R.id.vip_time);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.delete_account).setOnClickListener(this);
        findViewById(R.id.vip).setOnClickListener(this);
        EventBus.getDefault().register(this);
        refresh();
    }

    /**
     * A logged-out user sees an empty VIP line and only the login button. A logged-in user sees
     * the phone, then either the VIP expiry when VipUtils reports VIP or a not-VIP line, and sees
     * logout and delete instead of login.
     */
    public void refresh() {
        UserInfoRT user = UserInfoHolder.getInstance();
        boolean login = user.isLogin();
        accountText.setText(login ? "账号：" + user.getPhoneNum() : "未登录");
        vipText.setText(!login ? "" : VipUtils.isVip()
                ? "VIP 有效期至" + CommonUtils.formatTime(user.getVipExpireTime()) : "未开通 VIP");
        findViewById(R.id.login).setVisibility(login ? View.GONE : View.VISIBLE);
        findViewById(R.id.logout).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.delete_account).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                String phone = UserInfoHolder.getInstance().getPhoneNum();
                // After a logout the last user logs in again straight away.
                if (CommonUtils.getSpUtils().preferences.getBoolean("KEY_LOGOUT_USER", false) && phone != null) {
                    // This pre-check goes out without a loading dialog, and LogoutPreCheckCallback
                    // gets only the activity. It needs both the KEY_LOGOUT_USER flag and a stored
                    // phone; if either is missing, the full sign-in screen opens instead.
                    HttpClient.HttpClientHolder.INSTANCE.post(LoginRegisterActivity.PRE_CHECK_URL,
                            LoginRegisterActivity.preCheckParams(this, phone), new LogoutPreCheckCallback(this));
                } else {
                    startActivity(new Intent(this, LoginRegisterActivity.class));
                }
                break;
            case R.id.logout:
                logoutPopup = new ConfirmPopup(this, "确定退出登录吗？", this);
                logoutPopup.show();
                break;
            case R.id.delete_account:
                // There is no confirmation step here: one tap shows the loading dialog and sends
                // the delete request, and DeleteAccountCallback receives the dialog.
                LoadingDialog dialog = new LoadingDialog(this);
                dialog.show();
                post("https://api.example/api/user/delete_account/", new DeleteAccountCallback(this, dialog));
                break;
            case R.id.vip:
                startActivity(new Intent(this, VipInfoActivity.class));
                break;
        }
    }

    @Override
    public void onConfirm() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        post("https://api.example/api/user/logout/", new LogoutResponseCallback(this, dialog, logoutPopup));
    }

    /**
     * Each request from this screen carries only package_name, and the caller's okhttp3 callback
     * handles the reply.
     */
    private void post(String url, okhttp3.Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", getPackageName());
        HttpClient.HttpClientHolder.INSTANCE.post(url, params, callback);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
