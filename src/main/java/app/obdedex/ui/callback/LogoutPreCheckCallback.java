/*
 * Handles the pre-check reply when the user starts logging out from the personal center. A network
 * failure is ignored, a missing body shows a network-error toast, and an unsuccessful PreCheck
 * goes to handleStatusCode. On success, the login screen opens with a flag saying it came from
 * logout and with the pre-check's pass flag as EXTRA_LOGIN_PASS.
 */
package app.obdedex.ui.callback;

import android.content.Intent;

import base.common.CommonUtils;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.PreCheck;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.ui.activity.PersonalCenterActivity;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class LogoutPreCheckCallback implements Callback {
    public final PersonalCenterActivity activity;

    public LogoutPreCheckCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            String s = body.string();
            PreCheck preCheck = CommonUtils.getGson().fromJson(s, PreCheck.class);
            if (preCheck.isSuccessful()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity.context, LoginActivity.class);
                        intent.putExtra("EXTRA_FROM_LOGOUT", true);
                        intent.putExtra("EXTRA_LOGIN_PASS", preCheck.isPass());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right,
                                R.anim.out_to_left);
                    }
                };
                // Starting the activity is posted to InitApp.mainHandler, so it runs on that
                // handler's thread instead of inside this callback.
                InitApp.mainHandler.post(runnable);
            } else {
                preCheck.handleStatusCode();
            }
        } else {
            ToastUtils.showShort("网络异常");
        }
    }
}
