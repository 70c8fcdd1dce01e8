/*
 * Handles the response of a pay request, moving every outcome to the main thread through
 * InitApp.mainHandler. A failed call or a null body just dismisses the loading dialog. A failed
 * PayResult dismisses the dialog and handles its status code. A successful one starts a new thread
 * running PayRequestTask with the pay URL and passes the dialog on while it is still open.
 */
package app.obdedex.ui.callback;

import app.dialog.LoadingDialog;

import base.common.CommonUtils;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.model.PayResult;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class PayResultCallback implements Callback {
    public final VipInfoActivity.PayCallback holder;
    public final LoadingDialog dialog;

    public PayResultCallback(VipInfoActivity.PayCallback holder, LoadingDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        InitApp.mainHandler.post(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body;
        PayResult pr;
        body = response.body();
        if (body != null) {
            // The body is read in full and parsed on the OkHttp callback thread; only the posted
            // Runnables touch the dialog.
            pr = CommonUtils.getGson().fromJson(body.string(), PayResult.class);
            Runnable payTask;
            if (pr.isSuccessful()) {
                payTask = new Runnable() {
                    @Override
                    public void run() {
                        VipInfoActivity activity = holder.activity;
                        // The main-thread Runnable only starts a separate thread, so
                        // PayRequestTask itself does not run on the main thread.
                        new Thread(new PayRequestTask(activity, pr.getPayUrl(), dialog)).start();
                    }
                };
            } else {
                payTask = new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        pr.handleStatusCode();
                    }
                };
            }
            InitApp.mainHandler.post(payTask);
            return;
        }
        InitApp.mainHandler.post(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        });
    }

}
