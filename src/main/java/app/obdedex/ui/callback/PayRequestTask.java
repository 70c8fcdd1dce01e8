package app.obdedex.ui.callback;

import android.net.Uri;
import android.util.Log;

import app.dialog.LoadingDialog;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import lib.log.core.util.Logger;

import stub.pay.PayService;

import java.util.HashMap;

/**
 * On its own thread: pays the order of the pay URL, then asks the back end for the order
 * (PayOrderCallback then checks whether the user became VIP).
 */
public final class PayRequestTask implements Runnable {

    public final VipInfoActivity activity;
    public final String payUrl;
    public final LoadingDialog dialog;

    public PayRequestTask(VipInfoActivity activity, String payUrl, LoadingDialog dialog) {
        this.activity = activity;
        this.payUrl = payUrl;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.orderId = Uri.parse(payUrl).getQueryParameter("order_id");
        try {
            Logger.log(Log.INFO, "PayRequestTask", "paid:", PayService.pay(payUrl));
        } catch (Exception e) {
            Logger.error("PayRequestTask", e);
        }
        dialog.dismiss();
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("order_id", activity.orderId);
        HttpClient.HttpClientHolder.INSTANCE.post("https://login.example/api/pay/query_order/", params,
                new PayOrderCallback(activity));
    }
}
