/*
 * Prepares the edit activity's EditInfo before editing starts. When editMode is 0, it gives the
 * page a fresh ShapeItem background built from four bundled image names. Otherwise it loads the
 * saved content for the current accounts record by its UUID. Any exception from that load is
 * logged and swallowed, so the page is left as it was.
 */
package app.obdedex.ui.callback;

import android.util.Log;

import lib.log.core.util.Logger;
import com.journal.editor.core.ShapeItem;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class AccountsInitTask implements Runnable {
    public final EditAccountsActivity activity;

    public AccountsInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.editMode == 0) {
            ShapeItem mShapeItem = new ShapeItem(
                    activity.context,
                    activity.editInfo,
                    "bj_15_t.png",
                    "bj_15_body.png",
                    "bj_15_w.png",
                    "bj_15_body.png");
            activity.editInfo.setBackground(mShapeItem);
        } else {
            try {
                activity.editInfo.load(activity.context, activity.accountsData.getUUID());
            } catch (Exception e) {
                Logger.log(Log.ERROR, EditAccountsActivity.TAG, "加载手账本数据失败");
            }
        }
    }
}
