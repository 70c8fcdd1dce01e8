/*
 * Counts the stored accounts records and stores the number in MainActivity.accountsCount. The
 * requireNonNull call fails fast with a NullPointerException if no activity was supplied.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.MainActivity;

import java.util.Objects;

public final class MainAccountsCountTask implements Runnable {
    public final MainActivity activity;

    public MainAccountsCountTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        mainActivity.accountsCount = AccountsTable.queryAccountsCount();
    }
}
