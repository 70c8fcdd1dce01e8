/*
 * Opens the preview screen for a tapped row in the accounts list. The row's AccountsTable is
 * looked up by adapter position and serialized to JSON with the shared Gson. It is passed as the
 * extra_accounts_data string extra, and PreviewActivity then starts with a slide-in-from-right
 * transition.
 */
package app.obdedex.ui.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.obdedex.util.adapter.ItemClickSupport;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.AccountsListActivity;
import cn.landelin.obdedex.ui.activity.PreviewActivity;

public class AccountsItemClickListener implements ItemClickSupport.ItemClickListener {
    public final AccountsListActivity activity;

    public AccountsItemClickListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        //获取点击手帐本对象
        AccountsTable accountsTable = activity.accountsList.get(position).getAccountsTable();
        //跳转到预览界面
        Intent preview = new Intent(activity.context, PreviewActivity.class);
        // The record travels as JSON text, so the receiving screen has to read extra_accounts_data
        // and parse it back into an AccountsTable.
        String json = CommonUtils.getGson().toJson(accountsTable);
        preview.putExtra("extra_accounts_data", json);
        activity.startActivity(preview);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false reports the long press as not consumed.
        return false;
    }
}
