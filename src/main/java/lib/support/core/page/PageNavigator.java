package lib.support.core.page;

import android.content.Context;
import android.content.Intent;

import cn.landelin.obdedex.ui.activity.WebViewActivity;

public final class PageNavigator {

    private PageNavigator() {
    }

    /** Opens the VIP service agreement (WebViewActivity loads it). */
    public static void openVipAgreement(Context context) {
        context.startActivity(new Intent(context, WebViewActivity.class));
    }
}
