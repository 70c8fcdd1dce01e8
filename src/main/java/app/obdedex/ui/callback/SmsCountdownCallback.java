/*
 * Drives the SMS resend button on the login screen during a countdown. On the first tick it
 * disables and greys the button, and every tick shows the remaining seconds. Finishing cancels the
 * activity's timer and restores the enabled, coloured get-SMS label.
 */
package app.obdedex.ui.callback;

import app.obdedex.util.CountDownTaskBase;

import app.util.ShareUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

public class SmsCountdownCallback extends CountDownTaskBase {

    public final LoginActivity activity;

    public SmsCountdownCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(Object time) {
        if (activity.smsButton.isEnabled()) {
            activity.smsButton.setEnabled(false);
            activity.smsButton.setTextColor(ShareUtils.getColor(R.color.qx_text_grey_color));
        }
        long millis = (long) time;
        // toSeconds truncates, so 59,999 ms shows 59 and anything under 1,000 ms shows 0.
        long second = TimeUnit.MILLISECONDS.toSeconds(millis);
        activity.smsButton.setText(activity.getString(R.string.resend, second));
    }

    @Override
    public void onFinish() {
        activity.countDownTimer.cancel();
        activity.smsButton.setEnabled(true);
        activity.smsButton.setTextColor(ShareUtils.getColor(R.color.color_FF8787));
        activity.smsButton.setText(R.string.get_sms);
    }
}
