/*
 * Shows VIP package prices and the user's account state, and starts payment for the package
 * tapped. onCreate fetches the pay config asynchronously, and once payConfig is set, updateViews
 * fills the price cards and account header from it. A tap highlights one card and calls startPay.
 * When logged out, startPay goes through a login dialog; otherwise it opens a PayDialog priced
 * from payConfig. The static finishPayment and retryOrFail helpers share payDialog, retryCount and
 * fromOther with the instance: the first refreshes views and posts events after payment, and the
 * second schedules a RetryRunnable a second apart up to three times.
 */
package cn.landelin.obdedex.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.obdedex.core.BaseActivity;
import app.obdedex.UserInfoHolder;
import app.obdedex.ui.callback.PayConfigCallback;
import app.shared.core.ui.activity.RetryRunnable;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.dialog.PayDialog;
import app.obdedex.util.FileUtils;
import app.obdedex.util.VipUtils;
import app.obdedex.util.http.HttpClient;

import lib.support.core.page.PageNavigator;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.LoginEvent;
import cn.landelin.obdedex.data.events.PaySuccessEvent;
import cn.landelin.obdedex.data.model.PayConfig;

import com.blankj.utilcode.util.ToastUtils;

import base.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

import java.util.HashMap;

public class VipInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_SOURCE = 0;

    public TextView hintText;
    public TextView tipText;

    public View monthView;
    public View seasonView;
    public View yearView;

    public TextView monthNameText;
    public TextView monthPriceText;
    public TextView monthOriginalPriceText;

    public TextView headerNameText;

    public TextView seasonPriceText;
    public TextView seasonNameText;

    public TextView yearPriceText;
    public TextView yearNameText;

    public ImageView avatarView;
    public TextView accountText;
    public TextView expireText;

    /**
     * Read from the EXTRA_VIP_INFO_FROM_OTHER intent extra, default false; when true,
     * finishPayment also tracks a source event, posts PaySuccessEvent and closes this screen.
     */
    public boolean fromOther;

    /**
     * Null until the pay config arrives; updateViews, the month choice in onClick and
     * launchPayDialog all read it, so it must be set before they run.
     */
    public PayConfig payConfig;

    /**
     * Kept so finishPayment can dismiss the open dialog; each launchPayDialog call replaces it
     * with a new one.
     */
    public PayDialog payDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);

        initViews();

        fromOther = getIntent().getBooleanExtra("EXTRA_VIP_INFO_FROM_OTHER", false);

        final Request.Builder builder = new Request.Builder();
        // The config path combines this app's package name with the fixed client number 1.
        builder.url(String.format("https://cdn.example/pay_conf/%s/pay_config_client_%s.json", InitApp.instance.getPackageName(), 1));
        Request request = builder.build();
        // enqueue returns at once and OkHttp delivers the result to PayConfigCallback on one of
        // its own threads, not the main thread.
        HttpClient.HttpClientHolder.INSTANCE.getClient().newCall(request).enqueue(new PayConfigCallback(this));

        eventTracker.track("um_event_vip_page_count");
    }

    public final void updateViews() {
        // Season and year cards always show their own entries; only the month card switches
        // between two ids below.
        seasonPriceText.setText(payConfig.getPriceDisplay("baoji"));
        seasonNameText.setText(payConfig.getName("baoji"));
        yearPriceText.setText(payConfig.getPriceDisplay("baonian"));
        yearNameText.setText(payConfig.getName("baonian"));

        if (UserInfoHolder.getInstance().isLogin()) {
            avatarView.setImageResource(R.drawable.touxiang);
            accountText.setText("\u8d26\u53f7\uff1a" + UserInfoHolder.getInstance().getPhoneNum());
            if (VipUtils.isVip()) {
                expireText.setVisibility(View.VISIBLE);
                expireText.setText("VIP \u6709\u6548\u671f\u81f3" + CommonUtils.formatTime(VipUtils.getVipExpireTime()));
            } else {
                expireText.setVisibility(View.GONE);
            }
        } else {
            avatarView.setImageResource(R.drawable.ren);
            accountText.setText("\u672a\u767b\u5f55");
        }

        // With baoyue_shouci available, the month card shows its name and price, with the baoyue
        // price struck through beside it; otherwise only baoyue is shown.
        if (VipUtils.isPayAvailable(payConfig, "baoyue_shouci")) {
            monthNameText.setText(payConfig.getName("baoyue_shouci"));
            monthPriceText.setText(payConfig.getPriceDisplay("baoyue_shouci"));
            monthOriginalPriceText.setVisibility(View.VISIBLE);
            monthOriginalPriceText.setText(payConfig.getPriceDisplay("baoyue"));
            monthOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            monthNameText.setText(payConfig.getName("baoyue"));
            monthPriceText.setText(payConfig.getPriceDisplay("baoyue"));
            // INVISIBLE still reserves the text's space in the layout, unlike GONE.
            monthOriginalPriceText.setVisibility(View.INVISIBLE);
        }

        // The header always names the baoyue package, whichever month id the card shows.
        headerNameText.setText(payConfig.getName("baoyue"));
    }

    public final void highlightPackage(final View packageView) {
        // All three cards are reset first and the chosen one is set last, so
        // highlightPackage(seasonView) leaves month and year on ui_qxtc_9 and season on ui_qxtc_6.
        monthView.setBackgroundResource(R.drawable.ui_qxtc_9);
        seasonView.setBackgroundResource(R.drawable.ui_qxtc_9);
        yearView.setBackgroundResource(R.drawable.ui_qxtc_9);
        packageView.setBackgroundResource(R.drawable.ui_qxtc_6);
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastClick rejects are dropped, so a rapid second tap starts nothing.
        if (FileUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.vip_service_agreement:
                PageNavigator.openVipAgreement(context);
                break;
            case R.id.price_month:
                eventTracker.track("um_event_click_paybutton_count");
                highlightPackage(monthView);
                HashMap<String, Object> map = new HashMap<>();
                // Same availability test as updateViews, so the id paid for matches the price the
                // month card shows.
                if (VipUtils.isPayAvailable(payConfig, "baoyue_shouci")) {
                    map.put("pay_id", "baoyue_shouci");
                    startPay("baoyue_shouci");
                } else {
                    map.put("pay_id", "baoyue");
                    startPay("baoyue");
                }
                eventTracker.trackWithParams("um_event_vip_package_count", map);
                // return ends onClick just as break does in the other cases.
                return;
            case R.id.price_season:
                eventTracker.track("um_event_click_paybutton_count");
                map = new HashMap<>();
                map.put("pay_id", "baoji");
                eventTracker.trackWithParams("um_event_vip_package_count", map);
                highlightPackage(seasonView);
                startPay("baoji");
                break;
            case R.id.price_year:
                eventTracker.track("um_event_click_paybutton_count");
                map = new HashMap<>();
                map.put("pay_id", "baonian");
                eventTracker.trackWithParams("um_event_vip_package_count", map);
                highlightPackage(yearView);
                startPay("baonian");
                break;
            // Acts like the month card but records no vip package event.
            case R.id.open_vip:
                eventTracker.track("um_event_click_paybutton_count");
                highlightPackage(monthView);
                if (VipUtils.isPayAvailable(payConfig, "baoyue_shouci")) {
                    startPay("baoyue_shouci");
                } else {
                    startPay("baoyue");
                }
                break;
        }
    }

    /**
     * When logged out, only a login dialog opens; it keeps this payId and opens the pay dialog after login.
     */
    public final void startPay(final String payId) {
        if (!UserInfoHolder.getInstance().isLogin()) {
            LoginDialog loginDialog = new LoginDialog(context,
                    new LoginAction(this, payId));
            loginDialog.show();
        } else {
            launchPayDialog(payId);
        }
    }

    public final void launchPayDialog(String payId) {
        // The price is looked up per id, so baoyue_shouci and baoyue can charge different amounts
        // from the same month card.
        double amount = payConfig.getPrice(payId);
        payDialog = new PayDialog(context, amount,
                new PayCallback(this, payId));
        payDialog.show();
    }

    /**
     * Ties a PayDialog to this activity and the package id it was opened for.
     */
    public static class PayCallback implements PayDialog.PayDialogListener {

        public final VipInfoActivity activity;
        public final String payId;

        public PayCallback(VipInfoActivity activity, String payId) {
            this.activity = activity;
            this.payId = payId;
        }

    }

    /**
     * Holds the package chosen while logged out, so LoginCallback can open its pay dialog.
     */
    public static class LoginAction implements LoginDialog.LoginDialogListener {

        public final VipInfoActivity activity;
        public final String payId;

        public LoginAction(VipInfoActivity activity, String payId) {
            this.activity = activity;
            this.payId = payId;
        }

    }

    /**
     * Called with false when neither the server nor the cache gives a pay config: nothing can be
     * shown without one, so the screen closes.
     */
    public void onPayConfigLoaded(boolean loaded) {
        if (!loaded) {
            // finish has to run on the main thread, while this can be reached from the config
            // request's callback thread.
            runOnUiThread(this::finish);
        }
    }

    /**
     * The order being paid, set by PayRequestTask and queried again by RetryRunnable.
     */
    public String orderId;

    /**
     * Counts calls to retryOrFail; against its bound of 4, calls 1 to 3 schedule another attempt
     * and the fourth gives up.
     */
    public int retryCount = 0;

    public static void finishPayment(final VipInfoActivity activity) {
        if (activity.fromOther) {
            activity.eventTracker.track("um_event_pay_from_vip_resource");
        }
        // Views are refreshed before any finish so they show the new VIP state; payDialog is set
        // only by launchPayDialog, which must have run first.
        activity.updateViews();
        activity.payDialog.dismiss();
        // LoginEvent goes to EventBus subscribers after every completed payment, while
        // PaySuccessEvent is posted only when the screen was opened with fromOther set.
        EventBus.getDefault().post(new LoginEvent());
        if (activity.fromOther) {
            EventBus.getDefault().post(new PaySuccessEvent());
            activity.finish();
        }
    }

    public static void retryOrFail(final VipInfoActivity activity, final LoadingDialog dialog) {
        activity.retryCount++;
        if (activity.retryCount < 4) {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one; the retry runs 1000 ms later on that thread.
            new Handler().postDelayed(new RetryRunnable(activity, dialog), 1000);
        } else {
            // After the fourth failed attempt the loading dialog closes and a short toast is
            // shown.
            dialog.dismiss();
            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
        }
    }

}
