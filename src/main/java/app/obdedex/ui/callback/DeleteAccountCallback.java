/*
 * Handles the server reply to an account deletion requested from the personal center. On a network
 * failure, or on an unsuccessful TaskResult after handleStatusCode, it only closes the loading
 * dialog. On success it wipes local account state in a fixed order. It then opens the
 * login/register screen, flagged as coming from a deletion.
 */
package app.obdedex.ui.callback;

import android.content.Intent;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateAccountsEvent;
import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.TaskResult;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.LoginRegisterActivity;
import cn.landelin.obdedex.ui.activity.PersonalCenterActivity;

import app.dialog.LoadingDialog;

import app.obdedex.UserInfoHolder;

import base.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class DeleteAccountCallback implements Callback {

    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;

    public DeleteAccountCallback(PersonalCenterActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String s = response.body().string();
        TaskResult taskResult = CommonUtils.getGson().fromJson(s, TaskResult.class);
        if (taskResult.isSuccessful()) {
            dialog.dismiss();
            // The stored user id is removed and KEY_DELETE_USER is set before the in-memory user
            // is cleared and UpdateUserInfoEvent is posted, so subscribers receive the
            // already-cleared user.
            CommonUtils.getSpUtils().remove("KEY_USER_ID", true);
            CommonUtils.putBoolean("KEY_DELETE_USER", true);
            UserInfoRT userInfo = UserInfoHolder.getInstance();
            userInfo.clear();
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            AccountsTable.deleteAllAccountsData();
            // Once all local accounts rows are deleted, UpdateAccountsEvent is posted with null to
            // announce the change.
            EventBus.getDefault().post(new UpdateAccountsEvent(null));
            Intent i = new Intent(activity.context, LoginRegisterActivity.class);
            // The register flow carries a from-delete flag onward: RegisterPreCheckCallback
            // forwards fromDelete, and RegisterClickListener opens MainActivity when the flag is
            // set.
            i.putExtra("EXTRA_FROM_DELETE", true);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        } else {
            taskResult.handleStatusCode();
            dialog.dismiss();
        }
    }
}
