/*
 * Completes a save on the edit-accounts screen. It broadcasts the saved accounts data, shows a
 * success toast, closes the saving dialog, and then leaves the screen.
 */
package app.obdedex.ui.callback;

import android.content.Intent;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateAccountsEvent;
import cn.landelin.obdedex.ui.activity.EditAccountsActivity;
import cn.landelin.obdedex.ui.activity.PreviewActivity;

import com.blankj.utilcode.util.ToastUtils;

import base.common.CommonUtils;
import app.dialog.SavingDialog;
import org.greenrobot.eventbus.EventBus;

public final class SaveAccountsTask implements Runnable {
    public final EditAccountsActivity activity;

    public final SavingDialog dialog;

    public SaveAccountsTask(EditAccountsActivity activity, SavingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new UpdateAccountsEvent(activity.accountsData));
        ToastUtils.showShort("保存成功");
        dialog.dismiss();
        // editMode 0 records a save event and opens a preview of the saved data, passed as JSON
        // under extra_accounts_data. Any other mode just finishes the activity.
        if (activity.editMode == 0) {
            activity.eventTracker.track("um_event_save_note");
            Intent intent = new Intent(activity.context, PreviewActivity.class);
            intent.putExtra("extra_accounts_data", CommonUtils.getGson().toJson(activity.accountsData));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // finish is posted to the main handler, so it runs after startActivity and the
            // transition have been issued.
            InitApp.mainHandler.post(() -> activity.finish());
        } else {
            activity.finish();
        }
    }
}
