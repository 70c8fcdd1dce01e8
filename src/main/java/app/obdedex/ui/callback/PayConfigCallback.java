/*
 * Parses the pay configuration from the server and caches the raw JSON on success. If reading or
 * parsing fails or yields null, it falls back to the cached JSON. With a usable config it builds a
 * PayConfig on the activity and runs VipInfoInitTask on the UI thread. With nothing cached it
 * shows a network-error toast and reports onPayConfigLoaded(false). A null body only shows the
 * toast.
 */
package app.obdedex.ui.callback;

import android.text.TextUtils;

import base.common.CommonUtils;

import cn.landelin.obdedex.data.model.PayConfig;
import cn.landelin.obdedex.data.model.PayConfigClient;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class PayConfigCallback implements Callback {
    public final VipInfoActivity activity;

    public PayConfigCallback(VipInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        PayConfigClient payConfigClient;
        String json;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                json = body.string();
                payConfigClient = CommonUtils.getGson().fromJson(json, PayConfigClient.class);
                if (payConfigClient != null) {
                    CommonUtils.putString("KEY_PAY_CONFIG_CLIENT_JSON", json);
                } else {
                    // A null parse result is turned into an exception so it takes the same
                    // cached-config path as a read or parse failure.
                    throw new Exception();
                }
            } catch (Exception e) {
                //请求失败时使用缓存的配置
                json = CommonUtils.getSpUtils().getString("KEY_PAY_CONFIG_CLIENT_JSON");
                if (!TextUtils.isEmpty(json)) {
                    payConfigClient = CommonUtils.getGson().fromJson(json, PayConfigClient.class);
                } else {
                    ToastUtils.showShort("网络异常");
                    this.activity.onPayConfigLoaded(false);
                    return;
                }
            }
            activity.payConfig = new PayConfig(payConfigClient);
            activity.runOnUiThread(new VipInfoInitTask(this));
            return;
        }
        ToastUtils.showShort("网络异常");
    }
}
