package app.dialog;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The UI step after a picture is saved: tells the user.
 */
public final class DefaultAction implements Runnable {

    public static final DefaultAction INSTANCE = new DefaultAction();

    private DefaultAction() {
    }

    @Override
    public void run() {
        ToastUtils.a("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
    }
}
