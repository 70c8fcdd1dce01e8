/*
 * Exercises the sign-in flows end to end against the local back end: phone pre-check routing, SMS
 * code and password login, registration, password reset, logout and account deletion. Each test
 * drives real activities through the shared helpers and reads SMS codes straight from
 * BackendServer. It then checks the resulting screen, toast, stored user or intent extras. Each
 * test uses its own phone number.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.obdedex.UserInfoHolder;

import base.common.CommonUtils;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.ForgetPwdActivity;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.ui.activity.LoginRegisterActivity;
import cn.landelin.obdedex.ui.activity.MainActivity;
import cn.landelin.obdedex.ui.activity.PersonalCenterActivity;
import cn.landelin.obdedex.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

public class AccountTest extends AppTest {

    /**
     * Returns the intent that the entry screen started after its next button.
     * getNextStartedActivity also removes it from the shadow's queue, unlike the peek used while
     * waiting.
     */
    static Intent preCheck(String phone) throws Exception {
        LoginRegisterActivity entry = start(LoginRegisterActivity.class);
        entry.phoneEdit.setText(phone);
        click(entry.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void thePreCheckSendsANewPhoneToRegisterAndAKnownOneToLogin() throws Exception {
        Intent fresh = preCheck("13600000001");
        assertEquals(RegisterActivity.class.getName(), fresh.getComponent().getClassName());
        // A new phone goes to registration with the password-login flag false; the default of true
        // makes a missing extra fail.
        assertFalse(fresh.getBooleanExtra("EXTRA_LOGIN_PASS", true));
        // Registers the second phone through code login first, so the pre-check sees it as known.
        login("13600000002").finish();
        Intent known = preCheck("13600000002");
        assertEquals(LoginActivity.class.getName(), known.getComponent().getClassName());
        assertEquals("13600000002", known.getStringExtra("EXTRA_TEMP_PHONE_NUM"));
        assertTrue(known.getBooleanExtra("EXTRA_LOGIN_PASS", false));
    }

    @Test
    public void aCodeLoginCountsDownAndStoresTheUser() throws Exception {
        LoginActivity login = login("13600000003");
        // Right after sending, the button shows a seconds-remaining countdown instead of its idle
        // label.
        assertTrue(login.smsButton.getText().toString().matches("\\d+ 秒后重发"));
        assertTrue(login.isFinishing());
        assertEquals(UserInfoHolder.getInstance().userId, CommonUtils.getSpUtils().getLong("KEY_USER_ID", 0));
        // Advancing the main looper 61 simulated seconds runs the countdown out and returns the
        // button to its enabled idle state.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(login.smsButton.isEnabled());
        assertEquals("获取验证码", login.smsButton.getText().toString());
    }

    @Test
    public void anotherAccountIsRefusedWhileADeletedOnesIdIsStored() throws Exception {
        login("13600000004");
        // A second phone tries to sign in while the first phone's account is still the stored
        // user.
        LoginActivity other = start(LoginActivity.class, new Intent().putExtra("EXTRA_TEMP_PHONE_NUM", "13600000005"));
        click(other.smsButton);
        waitFor(() -> BackendServer.smsCode("13600000005") != null);
        other.verifyCodeEdit.setText(BackendServer.smsCode("13600000005"));
        click(other.findViewById(R.id.go_login));
        waitFor(() -> "账号已注销，无法登录。".equals(toast()));
        // The refusal toast alone is not enough: the stored user must still be the first phone.
        assertEquals("13600000004", UserInfoHolder.getInstance().getPhoneNum());
    }

    @Test
    public void registerNeedsThePrivacyBoxThenSignsIn() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("EXTRA_TEMP_PHONE_NUM", "13600000006"));
        register.passwordInput.setText("pw123456");
        // The privacy box is checked only after this attempt, so this first tap must raise just
        // the privacy toast.
        click(register.findViewById(R.id.go_register));
        assertEquals("请勾选隐私协议", toast());
        register.privacyCheckBox.setChecked(true);
        click(register.findViewById(R.id.btn_get_sms));
        waitFor(() -> BackendServer.smsCode("13600000006") != null);
        register.verifyCodeInput.setText(BackendServer.smsCode("13600000006"));
        click(register.findViewById(R.id.go_register));
        waitFor(register::isFinishing);
        assertTrue(UserInfoHolder.getInstance().isLogin());
        assertEquals("13600000006", UserInfoHolder.getInstance().getPhoneNum());
    }

    @Test
    public void anEmptyLoginReplyEndsTheWaitAsANetworkError() throws Exception {
        // Every request in this block gets an empty 200 reply, which both password flows must
        // report as a network error while closing their progress dialog.
        withEmptyReplies(() -> {
            RegisterActivity register = start(RegisterActivity.class, new Intent()
                    .putExtra("EXTRA_TEMP_PHONE_NUM", "13600000010").putExtra("EXTRA_LOGIN_PASS", true));
            register.privacyCheckBox.setChecked(true);
            register.passwordInput.setText("pw123456");
            click(register.findViewById(R.id.go_register));
            waitFor(() -> "网络异常".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            LoginActivity login = start(LoginActivity.class, new Intent()
                    .putExtra("EXTRA_TEMP_PHONE_NUM", "13600000010").putExtra("EXTRA_LOGIN_PASS", true));
            login.passwordEdit.setText("pw123456");
            // Clears the register screen's toast, which would otherwise satisfy the next wait at
            // once.
            ShadowToast.reset();
            click(login.findViewById(R.id.go_login));
            waitFor(() -> "网络异常".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void aResetPasswordThenSignsIn() throws Exception {
        login("13600000007");
        // Kept to show that the reset changes the password of the same account rather than
        // creating another.
        long userId = UserInfoHolder.getInstance().userId;
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent().putExtra("EXTRA_TEMP_PHONE_NUM", "13600000007"));
        click(forget.findViewById(R.id.btn_get_sms));
        waitFor(() -> BackendServer.smsCode("13600000007") != null);
        forget.verifyCodeEdit.setText(BackendServer.smsCode("13600000007"));
        forget.passwordEdit.setText("newpass1");
        click(forget.findViewById(R.id.btn_submit));
        waitFor(forget::isFinishing);
        LoginActivity login = start(LoginActivity.class, new Intent()
                .putExtra("EXTRA_TEMP_PHONE_NUM", "13600000007").putExtra("EXTRA_LOGIN_PASS", true));
        login.passwordEdit.setText("newpass1");
        click(login.findViewById(R.id.go_login));
        waitFor(login::isFinishing);
        assertEquals(userId, UserInfoHolder.getInstance().userId);
    }

    @Test
    public void logoutAsksFirstThenShowsLoggedOut() throws Exception {
        login("13600000008");
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        assertEquals("账号：13600000008", center.accountText.getText().toString());
        click(center.findViewById(R.id.logout));
        // Taps the confirm button of the dialog that the logout tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitFor(() -> "未登录".equals(center.accountText.getText().toString()));
        assertFalse(center.logoutPopup.isShowing());
        click(center.findViewById(R.id.login));
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent again = shadowOf(center).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // The login screen is told it was opened after a logout.
        assertTrue(again.getBooleanExtra("EXTRA_FROM_LOGOUT", false));
    }

    @Test
    public void deletingTheAccountClearsTheUserAndAllJournals() throws Exception {
        login("13600000009");
        journal("mine", 1);
        MainActivity main = start(MainActivity.class);
        // Waits until the home screen shows the one journal, so the later drop in the count comes
        // from the deletion.
        waitFor(() -> "我的手帐：1 本".equals(main.countText.getText().toString()));
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center.findViewById(R.id.delete_account));
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FROM_DELETE", false));
        // Deletion removes every journal row and the signed-in user, and the home screen that is
        // still running refreshes its count to zero.
        assertEquals(0, AccountsTable.queryAccountsCount());
        assertFalse(UserInfoHolder.getInstance().isLogin());
        assertEquals("未登录", center.accountText.getText().toString());
        waitFor(() -> "我的手帐：0 本".equals(main.countText.getText().toString()));
    }
}
