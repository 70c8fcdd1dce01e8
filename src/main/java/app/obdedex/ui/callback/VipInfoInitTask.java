/*
 * Sets up the VIP info screen. It stores the avatar, account, expiry, hint, price option, price
 * label and agreement views in fields of the activity. Clicks on the avatar, hint text, three
 * price options and agreement text go to the activity. It then draws the current state and starts
 * a user-info fetch with a UserInfoCallback for the activity.
 */
package app.obdedex.ui.callback;

import app.obdedex.UserInfoHolder;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

/**
 * VIP信息页面初始化任务.
 */
public final class VipInfoInitTask implements Runnable {
    public final PayConfigCallback target;

    public VipInfoInitTask(PayConfigCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // All views are stored on the activity held by the PayConfigCallback, so later code reads
        // them from there.
        VipInfoActivity activity = this.target.activity;
        activity.avatarView = activity.findViewById(R.id.user_img);
        activity.accountText = activity.findViewById(R.id.user_name);
        activity.expireText = activity.findViewById(R.id.vip_time);
        activity.avatarView.setOnClickListener(activity);
        activity.hintText = activity.findViewById(R.id.open_vip);
        activity.hintText.setOnClickListener(activity);
        activity.monthView = activity.findViewById(R.id.price_month);
        activity.seasonView = activity.findViewById(R.id.price_season);
        activity.yearView = activity.findViewById(R.id.price_year);
        activity.monthNameText = activity.findViewById(R.id.first_month_title);
        activity.monthPriceText = activity.findViewById(R.id.first_month_price);
        activity.monthOriginalPriceText = activity.findViewById(R.id.first_raw_price);
        activity.headerNameText = activity.findViewById(R.id.month_price_name);
        activity.seasonPriceText = activity.findViewById(R.id.price_season_num);
        activity.seasonNameText = activity.findViewById(R.id.price_season_desc);
        activity.yearPriceText = activity.findViewById(R.id.price_year_num);
        activity.yearNameText = activity.findViewById(R.id.price_year_desc);
        activity.monthView.setOnClickListener(activity);
        activity.seasonView.setOnClickListener(activity);
        activity.yearView.setOnClickListener(activity);
        activity.tipText = activity.findViewById(R.id.vip_service_agreement);
        activity.tipText.setOnClickListener(activity);
        // This is called after all the lookups above, so every field is set when it runs; the
        // user-info fetch starts last.
        activity.updateViews();
        UserInfoHolder.fetchUserInfo(activity.context, new UserInfoCallback(activity));
    }
}
