/*
 * Binds one AccountsInfo to each row of the accounts list. The cover ImageView gets the record's
 * preview image through Glide, and two TextViews show the title and the update timestamp formatted
 * by CommonUtils.formatTime. The owning activity supplies the Context that Glide uses.
 */
package app.obdedex.ui.callback;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.obdedex.util.adapter.BaseRecyclerAdapter;
import app.obdedex.util.adapter.RecyclerViewHolder;

import base.common.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.AccountsInfo;
import cn.landelin.obdedex.ui.activity.AccountsListActivity;

import java.util.List;

public class AccountsListAdapter extends BaseRecyclerAdapter {
    public final AccountsListActivity activity;

    public AccountsListAdapter(
            AccountsListActivity activity, Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {
        AccountsInfo info = (AccountsInfo) item;
        ImageView cover = (ImageView) holder.getView(R.id.cover);
        // Both the memory cache and the disk cache are bypassed, so the preview is reloaded on
        // every bind. A preview rewritten under the same path therefore shows its new content
        // rather than a cached copy.
        Glide.with(activity.context).load(
                info.getAccountsTable().getPreview()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(cover);

        // The name and time views are looked up with IDs from com.luck.picture.lib.R, so the row
        // layout has to use those IDs.
        final TextView mTitle = (TextView) holder.getView(com.luck.picture.lib.R.id.name);
        final TextView mTime = (TextView) holder.getView(com.luck.picture.lib.R.id.time);

        mTitle.setText(info.getAccountsTable().getTitle());
        mTime.setText(CommonUtils.formatTime(info.getAccountsTable().getUpdateTs()));
    }
}
