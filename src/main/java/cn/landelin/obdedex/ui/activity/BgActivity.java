/*
 * Lists backgrounds and hands the chosen one back as snake-case Gson JSON. Loading runs through
 * ActivityUtils.runAsync with a BgLoadTask and a BgRefreshTask, each given this activity. The
 * pending field is the only state that links a tap on a locked background to the PaySuccessEvent
 * that later completes the choice.
 */
package cn.landelin.obdedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.BgLoadTask;
import app.obdedex.ui.callback.BgPickerAdapter;
import app.obdedex.ui.callback.BgRefreshTask;
import app.obdedex.util.ActivityUtils;
import app.obdedex.util.VipUtils;
import app.obdedex.util.adapter.ItemClickSupport;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.PaySuccessEvent;
import cn.landelin.obdedex.data.model.BgInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds of bg/bg.json. A free one, or any one for a VIP, goes back to the editor (as
 * EXTRA_BG); a paid one first opens the VIP screen and goes back once paid.
 */
public class BgActivity extends BaseActivity implements ItemClickSupport.ItemClickListener {

    public static final String EXTRA_BG = "extra_bg";

    public final List<BgInfo> bgList = new ArrayList<>();
    public final List<File> previewList = new ArrayList<>();
    public BgPickerAdapter adapter;
    /**
     * Holds the last locked background tapped. A later locked tap overwrites it, and this class
     * does not reset it, so any PaySuccessEvent received while the screen lives picks it.
     */
    public BgInfo pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg);
        initViews();
        RecyclerView list = findViewById(R.id.list);
        ItemClickSupport.addTo(list, this);
        adapter = new BgPickerAdapter(this, this, R.layout.item_bg, bgList);
        list.setAdapter(adapter);
        // Registering in onCreate, not onResume, lets a payment finished while VipInfoActivity
        // covers this screen still reach it.
        EventBus.getDefault().register(this);
        ActivityUtils.runAsync(this, new BgLoadTask(this), new BgRefreshTask(this));
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        BgInfo bg = bgList.get(position);
        // VipUtils.isVip is checked when the tap happens, so a user who became VIP elsewhere
        // chooses directly.
        if (bg.isFree() || VipUtils.isVip()) {
            choose(bg);
        } else {
            pending = bg;
            startActivity(new Intent(this, VipInfoActivity.class).putExtra("EXTRA_VIP_INFO_FROM_OTHER", true));
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // Ignores a payment event that arrives before any locked background was tapped.
        if (pending != null) {
            choose(pending);
        }
    }

    private void choose(BgInfo bg) {
        // EditAccountsActivity reads this extra with the same Gson, so the snake-case field names
        // match on both ends.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_BG, CommonUtils.getGson().toJson(bg)));
        // Finishing right after setResult delivers RESULT_OK and the extra to the caller's
        // onActivityResult.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
