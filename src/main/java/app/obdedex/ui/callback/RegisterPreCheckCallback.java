/*
 * Handles the phone-number pre-check from the combined login/register entry screen and routes to
 * the next screen. A successful PreCheck leads, on the UI thread, to LoginActivity for a
 * registered phone or to RegisterActivity otherwise; both receive the phone number. A network
 * failure, an error status or a missing body only closes the loading dialog, with handleStatusCode
 * called for the error status.
 */
package app.obdedex.ui.callback;

import android.content.Intent;

import app.dialog.LoadingDialog;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.PreCheck;
import cn.landelin.obdedex.ui.activity.LoginActivity;
import cn.landelin.obdedex.ui.activity.LoginRegisterActivity;
import cn.landelin.obdedex.ui.activity.RegisterActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class RegisterPreCheckCallback implements Callback {
    public final LoginRegisterActivity activity;
    public final LoadingDialog dialog;
    public final String phone;

    public RegisterPreCheckCallback(LoginRegisterActivity activity, LoadingDialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            String s = body.string();
            PreCheck preCheck = CommonUtils.getGson().fromJson(s, PreCheck.class);
            if (preCheck.isSuccessful()) {
                // runOnUiThread is used because dismissing the dialog and starting an activity
                // both touch the UI.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Intent intent;
                        boolean extraValue;
                        String extraName;
                        //先进行参数选择 再进行其他逻辑操作
                        if (preCheck.isRegister()) {
                            intent = new Intent(activity.context, LoginActivity.class);
                            intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone);
                            extraValue = preCheck.isPass();
                            extraName = "EXTRA_LOGIN_PASS";
                        } else {
                            intent = new Intent(activity.context, RegisterActivity.class);
                            intent.putExtra("EXTRA_LOGIN_PASS", preCheck.isPass());
                            intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone);
                            // Only the register path carries the deletion flag;
                            // RegisterClickListener reads it after sign-in to choose MainActivity.
                            extraValue = activity.fromDelete;
                            extraName = "EXTRA_FROM_DELETE";
                        }
                        intent.putExtra(extraName, extraValue);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right,
                                R.anim.out_to_left);
                    }
                });
            } else {
                dialog.dismiss();
                preCheck.handleStatusCode();
            }
        } else {
            dialog.dismiss();
        }
    }
}
