/*
 * Lists the journals from AccountsTable in a RecyclerView and reloads them whenever an
 * UpdateAccountsEvent arrives. Taps go to AccountsItemClickListener.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.AccountsItemClickListener;
import app.obdedex.ui.callback.AccountsListAdapter;
import app.obdedex.util.adapter.ItemClickSupport;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateAccountsEvent;
import cn.landelin.obdedex.data.model.AccountsInfo;
import cn.landelin.obdedex.data.model.db.AccountsTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Every journal, the latest updated first; a tap opens its preview.
 */
public class AccountsListActivity extends BaseActivity {

    /**
     * This list is final and filled in place; it is the same object given to the adapter at
     * creation.
     */
    public final List<AccountsInfo> accountsList = new ArrayList<>();
    public AccountsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_list);
        initViews();
        RecyclerView list = findViewById(R.id.list);
        ItemClickSupport.addTo(list, new AccountsItemClickListener(this));
        adapter = new AccountsListAdapter(this, this, R.layout.item_accounts, accountsList);
        list.setAdapter(adapter);
        // Registration comes after the adapter is created, because refresh, which the subscriber
        // calls, dereferences adapter.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAccounts(UpdateAccountsEvent event) {
        refresh();
    }

    public void refresh() {
        // Clearing and refilling from one query keeps the list in update_ts order, and the whole
        // list is redrawn rather than diffed.
        accountsList.clear();
        for (AccountsTable accounts : AccountsTable.queryAccounts()) {
            accountsList.add(new AccountsInfo(accounts));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from reaching an activity being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
