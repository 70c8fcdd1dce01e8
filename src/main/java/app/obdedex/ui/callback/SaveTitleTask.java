/*
 * Saves the edit screen's accounts data. It sets the title if one is given, stamps the update
 * time, saves the accounts record, and then saves the edit data under that record's UUID.
 */
package app.obdedex.ui.callback;

import android.text.TextUtils;
import android.util.Log;

import lib.log.core.util.Logger;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class SaveTitleTask implements Runnable {
    public final EditAccountsActivity activity;

    public final String title;

    public SaveTitleTask(EditAccountsActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        try {
            // An empty or null title keeps the current title; the timestamp is updated either way.
            if (!TextUtils.isEmpty(title)) {
                activity.accountsData.setTitle(title);
            }
            activity.accountsData.setUpdateTs(System.currentTimeMillis());
            activity.accountsData.saveAccounts();
            activity.editInfo.save(activity.context, activity.accountsData.getUUID());
        } catch (Exception e) {
            Logger.log(Log.ERROR, EditAccountsActivity.TAG, "加载手账本数据失败");
            // Not saved: runAsync then skips the success step, and the save dialog stays open.
            throw new RuntimeException(e);
        }
    }
}
