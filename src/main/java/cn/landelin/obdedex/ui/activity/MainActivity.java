/*
 * Shows the journal count and opens the list, a new journal, the personal centre or the VIP
 * screen. The count comes from MainAccountsCountTask, run through ActivityUtils.runAsync, and a
 * second step writes accountsCount into the count text. The screen is registered with EventBus
 * from onCreate to onDestroy, so each UpdateAccountsEvent posted meanwhile, such as the one
 * PreviewActivity sends after a delete, reloads the count.
 */
package cn.landelin.obdedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.MainAccountsCountTask;
import app.obdedex.util.ActivityUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateAccountsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start screen: how many journals there are, and the way to the list, a new journal, the
 * personal centre and the VIP screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public int accountsCount;
    public TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        countText = findViewById(R.id.accounts_count);
        findViewById(R.id.accounts_list).setOnClickListener(this);
        findViewById(R.id.new_accounts).setOnClickListener(this);
        findViewById(R.id.personal_center).setOnClickListener(this);
        findViewById(R.id.vip).setOnClickListener(this);
        EventBus.getDefault().register(this);
        loadCount();
    }

    public void loadCount() {
        ActivityUtils.runAsync(this, new MainAccountsCountTask(this),
                () -> countText.setText(getString(R.string.accounts_count, accountsCount)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAccounts(UpdateAccountsEvent event) {
        loadCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accounts_list:
                startActivity(new Intent(this, AccountsListActivity.class));
                break;
            case R.id.new_accounts:
                // Mode 0 is sent without any journal data, unlike PreviewActivity, which passes
                // the journal as JSON with mode 1 to edit it or mode 2 to copy it.
                startActivity(new Intent(this, EditAccountsActivity.class).putExtra(EditAccountsActivity.EXTRA_EDIT_MODE, 0));
                break;
            case R.id.personal_center:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.vip:
                startActivity(new Intent(this, VipInfoActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops event delivery to a closing screen; without it,
        // EventBus would keep a reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
