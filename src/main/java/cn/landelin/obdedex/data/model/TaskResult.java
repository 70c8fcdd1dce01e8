package cn.landelin.obdedex.data.model;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The status every back-end reply carries: 200 is success, anything else comes with a message for
 * the user.
 */
public class TaskResult {

    public int statusCode;
    public String message;

    public boolean isSuccessful() {
        return statusCode == 200;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void handleStatusCode() {
        ToastUtils.showShort(message);
    }
}
