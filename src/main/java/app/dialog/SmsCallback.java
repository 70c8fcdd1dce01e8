package app.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import app.obdedex.core.BaseActivity;
import app.obdedex.util.CountDownTaskBase;
import app.obdedex.util.http.HttpClient;

import base.common.CommonUtils;

import com.blankj.utilcode.util.ToastUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.utils.timer.CountDownTimerListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;

import lib.device.info.util.PhoneValidator;

/**
 * The SMS reply for a get-code button: on success the button counts down (disabled, grey) and
 * comes back when the time is up; on failure the server's message is shown.
 */
public class SmsCallback extends CountDownTaskBase implements Callback {

    public final BaseActivity activity;
    public final TextView button;

    public SmsCallback(LoginDialog dialog) {
        this(dialog.baseActivity, dialog.sendSmsButton);
    }

    public SmsCallback(BaseActivity activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * Asks for an SMS code to the phone, unless it is empty or no mobile number (then a toast).
     */
    public static void send(BaseActivity activity, String phone, TextView button) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!PhoneValidator.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", activity.getPackageName());
            params.put("phone_num", phone);
            HttpClient.HttpClientHolder.INSTANCE.post("https://api.example/api/user/send_sms_verify_code/", params,
                    new SmsCallback(activity, button));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        TaskResult result = CommonUtils.getGson().fromJson(response.body().string(), TaskResult.class);
        if (result.isSuccessful()) {
            // The owner's lifecycle holds the countdown and stops it with the screen.
            new CountDownTimerListener(activity, activity.getLifecycle(), this);
        } else {
            result.handleStatusCode();
        }
    }

    @Override
    public void onTick(Object millisLeft) {
        button.setEnabled(false);
        button.setTextColor(activity.getColor(R.color.qx_text_grey_color));
        button.setText(activity.getString(R.string.resend, (long) millisLeft / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setTextColor(activity.getColor(R.color.color_FF8787));
        button.setText(R.string.get_sms);
    }
}
