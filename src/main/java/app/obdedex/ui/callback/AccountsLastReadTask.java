/*
 * Loads the most recently stored accounts record into the demo activity's board by querying the
 * last AccountsTable row and calling board.load with its UUID. Any exception from the query or the
 * load is logged under the test tag, and read done is logged in every case.
 */
package app.obdedex.ui.callback;

import android.util.Log;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.DemoActivity;

import java.util.Objects;

public final class AccountsLastReadTask implements Runnable {
    public final DemoActivity activity;

    public AccountsLastReadTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            AccountsTable accounts = AccountsTable.queryAccountsLast();
            activity.board.load(activity.getApplicationContext(), accounts.getUUID());
        } catch (Exception e) {
            Log.d("test", "read failed", e);
        }
        Log.d("test", "read done");
    }
}
