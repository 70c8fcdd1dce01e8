/*
 * Shows a payment confirmation dialog with the price, which cannot be cancelled, and on confirm
 * posts the chosen recharge type to the server. The listener must be a
 * VipInfoActivity.PayCallback. Both buttons cast it and use its activity to log a tracking event.
 * The pay button also reads its payId and the activity's pay configuration to build the request. A
 * LoadingDialog is shown before posting and handed to PayResultCallback together with the
 * callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.obdedex.ui.callback.PayResultCallback;
import app.obdedex.util.FileUtils;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import java.util.HashMap;

//dialog弹窗
public class PayDialog extends Dialog implements View.OnClickListener {


    public PayDialogListener listener;

    public double price;
    public TextView goPayButton;
    public TextView closeButton;
    /**
     * 构造方法
     */
    public PayDialog(Context context, double price, PayDialogListener listener) {
        super(context, R.style.BaseDialog);
        //设置要显示的自定义样式的布局
        setContentView(R.layout.dialog_pay);
        //点击外面，不能消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置传递过来的点击事件接口
        this.listener = listener;
        this.price = price;
        //找到控件，设置点击事件
        goPayButton=findViewById(R.id.go_pay);
        goPayButton.setOnClickListener(this);
        closeButton=findViewById(R.id.dialog_colse);
        closeButton.setOnClickListener(this);
        TextView priceDesc=findViewById(R.id.price_desc);
        // The double is appended with Java's default formatting, so a price of 9.9 shows as 9.9
        // and 10 shows as 10.0.
        priceDesc.setText("支付金额：" + this.price + "元");
    }

    //设置一个监听器的接口
    public interface PayDialogListener {

    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }
        //防止快速点击
        if(FileUtils.isFastClick()) return;

        switch (v.getId()) {
            // A cancel event is logged first; the cast throws ClassCastException for any other
            // listener type before the dialog is dismissed.
            case R.id.dialog_colse://关闭弹窗
                ((VipInfoActivity.PayCallback) listener).activity.eventTracker.track("um_event_cancel_verify_pay_count");
                dismiss();
                break;
            case R.id.go_pay: {//去支付
                VipInfoActivity.PayCallback payCallback = (VipInfoActivity.PayCallback) listener;
                payCallback.activity.eventTracker.track("um_event_click_submitPay_count");
                // Example: with app name A and a configured name M for payId, rechargeName becomes
                // "A(M)".
                String rechargeName = payCallback.activity.getString(R.string.app_name) + "(" + payCallback.activity.payConfig.getName(payCallback.payId)
                        + ")";
                HashMap<String, String> params = new HashMap<>();
                params.put("package_name", payCallback.activity.getPackageName());
                // Carries the same payId that was used above to look up the display name.
                params.put("recharge_type", payCallback.payId);
                params.put("recharge_name", rechargeName);
                LoadingDialog loadingDialog = new LoadingDialog(payCallback.activity.context);
                loadingDialog.show();
                HttpClient httpClient = HttpClient.HttpClientHolder.INSTANCE;
                httpClient.post("https://login.example/api/pay/choose_recharge_type/", params, new PayResultCallback(payCallback, loadingDialog));
                break;
            }

        }

    }


}
