/*
 * Posts the activity's package name and its order id to the order-query endpoint and hands the
 * reply to a PayCheckCallback built with the same activity and loading dialog. Each run sends
 * exactly one request, and the caller decides when and how often it runs.
 */
package app.shared.core.ui.activity;

import app.dialog.LoadingDialog;
import app.obdedex.ui.callback.PayCheckCallback;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import java.util.HashMap;

/**
 * Queries the paid order once more (PayCheckCallback then checks whether the user is VIP).
 */
public class RetryRunnable implements Runnable {

    public final VipInfoActivity activity;
    public final LoadingDialog dialog;

    public RetryRunnable(VipInfoActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        // The order id is read when run executes, not when the runnable is built, so a delayed
        // retry sends whatever id the activity holds at that moment.
        params.put("order_id", activity.orderId);
        HttpClient.HttpClientHolder.INSTANCE.post("https://login.example/api/pay/query_order/", params,
                new PayCheckCallback(activity, dialog));
    }
}
