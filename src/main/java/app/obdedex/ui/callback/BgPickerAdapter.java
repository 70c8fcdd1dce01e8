/*
 * Binds background-picker cells. Each BgInfo decides whether the paid badge is shown, and the cell
 * image is loaded through Glide from the activity's previewList at the same position.
 */
package app.obdedex.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.obdedex.util.adapter.BaseRecyclerAdapter;
import app.obdedex.util.adapter.RecyclerViewHolder;

import cn.landelin.obdedex.R;

import com.bumptech.glide.Glide;
import cn.landelin.obdedex.data.model.BgInfo;
import cn.landelin.obdedex.ui.activity.BgActivity;

import java.util.List;

public class BgPickerAdapter extends BaseRecyclerAdapter {

    public final BgActivity activity;

    public BgPickerAdapter(BgActivity activity, Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {
        BgInfo bgInfo = (BgInfo) item;
        //付费标志
        View vip = holder.getView(R.id.vip);
        // Free backgrounds remove the vip badge from layout with GONE; paid ones show it.
        vip.setVisibility(bgInfo.isFree() ? View.GONE : View.VISIBLE);
        ImageView img = (ImageView) holder.getView(R.id.img);
        // previewList is indexed by adapter position, so it has to stay in the same order as the
        // adapter's data and be at least as long.
        Glide.with(activity.context).load(activity.previewList.get(position)).into(img);
    }
}
