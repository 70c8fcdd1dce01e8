/*
 * Prepares the preview screen for the current board and page. It resets the page view's offset
 * when either has changed and binds the board to the page view with an EditInfoListener. It then
 * shows the page title and routes the action buttons' clicks to the activity.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.PreviewActivity;

public final class PreviewSetupTask implements Runnable {

    public final PreviewActivity activity;

    public PreviewSetupTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //画板或页面变了，重置偏移量
        if (activity.lastBoardKey != activity.board.key) {
            activity.pageView.getTargetContext().offset = 0.0F;
        }
        // Storing the new page id means a later run for the same page leaves the offset alone.
        if (activity.lastPageId != activity.page.getId()) {
            activity.pageView.getTargetContext().offset = 0.0F;
            activity.lastPageId = activity.page.getId();
        }
        activity.board.bind(activity.pageView.getTargetContext(), new EditInfoListener(activity));

        //设置标题
        activity.titleView.setText(activity.page.getTitle());

        activity.findViewById(R.id.copy).setOnClickListener(activity);
        activity.findViewById(R.id.delete).setOnClickListener(activity);
        activity.findViewById(R.id.edit).setOnClickListener(activity);
        activity.findViewById(R.id.save).setOnClickListener(activity);
        activity.findViewById(com.luck.picture.lib.R.id.info).setOnClickListener(activity);
        activity.findViewById(R.id.share).setOnClickListener(activity);
    }
}
