/*
 * Shows a short toast when it runs; being stateless, one shared instance serves every run.
 */
package app.obdedex.ui.callback;

import com.blankj.utilcode.util.ToastUtils;

public final class DemoClickFinishTask implements Runnable {

    public static final DemoClickFinishTask INSTANCE = new DemoClickFinishTask();

    private DemoClickFinishTask() {
    }

    @Override
    public final void run() {
        ToastUtils.showShort("保存成功");
    }
}
