/*
 * Fills the background activity's two lists from the bundled bg/bg.json asset. For each entry it
 * resolves the head, foot, repeat and preview files, then adds the preview result and the entry
 * itself, so both lists grow in step.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.BgInfo;
import cn.landelin.obdedex.data.model.FileBg;
import cn.landelin.obdedex.ui.activity.BgActivity;

import base.common.CommonUtils;
import app.obdedex.util.FileUtils;

import app.util.ShareUtils;

/**
 * 背景加载任务.
 */
public final class BgLoadTask implements Runnable {
    public final BgActivity activity;

    public BgLoadTask(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
            // Both lists are cleared first, so a rerun does not duplicate entries. Index i of
            // previewList always matches index i of bgList.
            activity.bgList.clear();
            activity.previewList.clear();
            FileBg fileBg = CommonUtils.getGson().fromJson(ShareUtils.readAssetText("bg/bg.json"), FileBg.class);
            for(BgInfo bgInfo : fileBg.getBgList()){
                // The return values for head, foot and repeat are discarded; only the preview's
                // result is kept.
                FileUtils.resolveFile(activity.context,bgInfo.getHead());
                FileUtils.resolveFile(activity.context,bgInfo.getFoot());
                FileUtils.resolveFile(activity.context,bgInfo.getRepeat());
                activity.previewList.add(FileUtils.resolveFile(activity.context,bgInfo.getPreview()));
                activity.bgList.add(bgInfo);
            }
    }
}
