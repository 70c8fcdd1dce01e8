/*
 * When user info arrives, ignores the data itself and posts a VipInfoRefreshTask built on this
 * callback to InitApp.mainHandler.
 */
package app.obdedex.ui.callback;

import app.obdedex.util.BaseCallback;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

public class UserInfoCallback extends BaseCallback {

    public final VipInfoActivity activity;

    public UserInfoCallback(VipInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UserInfoRT data) {
        InitApp.mainHandler.post(new VipInfoRefreshTask(this));
    }
}
