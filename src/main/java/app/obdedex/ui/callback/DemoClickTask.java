package app.obdedex.ui.callback;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.DemoActivity;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Off the UI thread: saves the demo board as a new journal, the one Load then reads back.
 */
public final class DemoClickTask implements Runnable {
    public final DemoActivity activity;

    public DemoClickTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountsTable accounts = new AccountsTable();
        accounts.setTitle("Demo");
        accounts.setUpdateTs(System.currentTimeMillis());
        accounts.saveAccounts();
        try {
            activity.board.save(activity.context, accounts.getUUID());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
