/*
 * Carries the journal that changed; AccountsListActivity ignores it and reloads every row.
 */
package cn.landelin.obdedex.data.events;

import cn.landelin.obdedex.data.model.db.AccountsTable;

public class UpdateAccountsEvent {

    public final AccountsTable accounts;

    public UpdateAccountsEvent(AccountsTable accounts) {
        this.accounts = accounts;
    }
}
