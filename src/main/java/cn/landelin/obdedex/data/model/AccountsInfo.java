/*
 * Wraps one AccountsTable row for the list adapter. AccountsListActivity builds a fresh one for
 * each row on every refresh.
 */
package cn.landelin.obdedex.data.model;

import cn.landelin.obdedex.data.model.db.AccountsTable;

/**
 * One row of the journals list.
 */
public class AccountsInfo {

    public final AccountsTable accountsTable;

    public AccountsInfo(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public AccountsTable getAccountsTable() {
        return accountsTable;
    }
}
