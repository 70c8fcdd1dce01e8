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
        ToastUtils.showShort("图片已保存");
    }
}
