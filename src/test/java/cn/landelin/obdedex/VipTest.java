/*
 * Robolectric tests of VipInfoActivity against BackendServer. They cover the package names and
 * prices, screens opened while replies come back empty, the login dialog a package tap opens while
 * logged out, the pay dialog, an order that stays unpaid and one marked paid, and the agreement
 * link. Tests open the screen through vip(), which returns only once monthNameText is non-null.
 * Where a test must start signed in, it uses AppTest's login. Order and SMS state is read or
 * changed through BackendServer's smsCode, lastOrderId and markPaid.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import app.dialog.LoginDialog;
import app.dialog.PayDialog;
import app.obdedex.util.VipUtils;

import cn.landelin.obdedex.ui.activity.VipInfoActivity;
import cn.landelin.obdedex.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

public class VipTest extends AppTest {

    static VipInfoActivity vip() throws Exception {
        VipInfoActivity vip = start(VipInfoActivity.class);
        waitFor(() -> vip.monthNameText != null);
        return vip;
    }

    @Test
    public void theConfigIsShownAndAnEmptyReplyFallsBackToTheCachedOne() throws Exception {
        VipInfoActivity vip = vip();
        assertEquals("首月特惠", vip.monthNameText.getText().toString());
        assertEquals("¥6", vip.monthPriceText.getText().toString());
        assertEquals("¥18", vip.monthOriginalPriceText.getText().toString());
        // The original price must be drawn struck through, checked by the STRIKE_THRU_TEXT_FLAG
        // bit of its Paint.
        assertTrue((vip.monthOriginalPriceText.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥45", vip.seasonPriceText.getText().toString());
        assertEquals("年度会员", vip.yearNameText.getText().toString());
        // With no one logged in, the account line reads 未登录.
        assertEquals("未登录", vip.accountText.getText().toString());
        // A second screen opened inside withEmptyReplies must still show the year price ¥128.
        withEmptyReplies(() -> assertEquals("¥128", vip().yearPriceText.getText().toString()));
    }

    @Test
    public void withNoConfigAndNoCacheTheScreenCloses() throws Exception {
        // This test has no earlier load before withEmptyReplies, and the screen must close itself
        // with the 网络异常 toast.
        withEmptyReplies(() -> {
            VipInfoActivity vip = start(VipInfoActivity.class);
            waitFor(vip::isFinishing);
            assertEquals("网络异常", toast());
        });
    }

    @Test
    public void aPackageChosenLoggedOutAsksToLogInFirst() throws Exception {
        VipInfoActivity vip = vip();
        click(vip.seasonView);
        // Choosing a package changes its tile's background, so the season tile's drawable state
        // must differ from the unselected year tile's.
        assertNotEquals(vip.seasonView.getBackground().getConstantState(), vip.yearView.getBackground().getConstantState());
        // Tapping a package while logged out shows a LoginDialog, taken here as the newest dialog.
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        click(login.loginButton);
        assertEquals("请输入手机号", toast());
        login.phoneEdit.setText("12345");
        click(login.findViewById(R.id.btn_get_sms));
        assertEquals("请输入正确的手机号", toast());
        login.phoneEdit.setText("13500000009");
        login.passwordEdit.setText("secret");
        // With a well-formed phone and a password, the login tap runs inside withEmptyReplies.
        // Once the newest dialog has closed, the login dialog must still be open.
        withEmptyReplies(() -> {
            click(login.loginButton);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertTrue(login.isShowing());
    }

    @Test
    public void aCodeLoginInTheDialogOpensThePayDialogOfTheChosenPackage() throws Exception {
        VipInfoActivity vip = vip();
        click(vip.yearView);
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        login.phoneEdit.setText("13500000001");
        login.passwordEdit.setText("secret");
        // BackendServer answers a login that has no code, from a device it does not trust, with
        // status 422 and 请输入短信验证码. The test expects that answer here, and the dialog must then
        // show the code input and toast that message.
        click(login.loginButton);
        waitFor(() -> login.findViewById(R.id.vrify_code_input).getVisibility() == View.VISIBLE);
        assertEquals("请输入短信验证码", toast());
        click(login.sendSmsButton);
        // BackendServer makes a random six-digit code per request and keeps it per phone, so the
        // test reads it back with smsCode. The wait also needs the send button to be disabled.
        waitFor(() -> BackendServer.smsCode("13500000001") != null && !login.sendSmsButton.isEnabled());
        login.smsCodeEdit.setText(BackendServer.smsCode("13500000001"));
        // With the right code, BackendServer signs the phone in and registers it with the given
        // password if it is new. The login dialog must close and the pay dialog for the chosen
        // year package must open.
        click(login.loginButton);
        waitFor(() -> vip.payDialog != null);
        assertFalse(login.isShowing());
        assertEquals("账号：13500000001", vip.accountText.getText().toString());
        // The year package amount shows as 128.0, the same as the ¥128 tile.
        assertEquals("支付金额：128.0元", ((android.widget.TextView) vip.payDialog.findViewById(R.id.price_desc)).getText().toString());
    }

    /**
     * Expects a logged-in user, because logged out a tile tap opens the login dialog instead of
     * the pay dialog. Returns the pay dialog after go_pay is tapped.
     */
    static PayDialog buy(VipInfoActivity vip, View tile) {
        click(tile);
        click(vip.payDialog.findViewById(R.id.go_pay));
        return vip.payDialog;
    }

    @Test
    public void anUnpaidPurchaseEndsAfterThreeRetries() throws Exception {
        login("13500000002");
        VipInfoActivity vip = vip();
        buy(vip, vip.seasonView);
        // No markPaid happens here, so BackendServer reports the order unpaid to every query. The
        // screen must give up with retryCount at 4 and the 网络异常 toast, leaving the user without
        // VIP.
        waitFor(() -> vip.retryCount == 4);
        assertEquals("网络异常", toast());
        assertFalse(VipUtils.isVip());
    }

    @Test
    public void aPurchaseMarkedPaidMakesTheUserVip() throws Exception {
        login("13500000003");
        VipInfoActivity vip = vip();
        PayDialog pay = buy(vip, vip.monthView);
        // Waits until BackendServer holds an order and the screen knows its id. It then marks that
        // order paid, which moves the user's VIP end forward by the package's days from the pay
        // config.
        waitFor(() -> BackendServer.lastOrderId() != null && vip.orderId != null);
        BackendServer.markPaid(vip.orderId);
        waitFor(VipUtils::isVip);
        waitFor(() -> !pay.isShowing());
        // Once the user is VIP, the pay dialog must close and the expiry line must show text
        // starting with VIP 有效期至.
        assertEquals(View.VISIBLE, vip.expireText.getVisibility());
        assertTrue(vip.expireText.getText().toString().startsWith("VIP 有效期至"));
    }

    @Test
    public void theAgreementLinkOpensItsPage() throws Exception {
        VipInfoActivity vip = vip();
        // Tapping the tip text must start WebViewActivity, whose WebView's last loaded URL must be
        // the VIP contract page.
        click(vip.tipText);
        WebViewActivity web = next(vip, WebViewActivity.class);
        assertEquals("https://cdn.example/user_agreement/obdedex/vip_contract.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
