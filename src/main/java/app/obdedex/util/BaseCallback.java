package app.obdedex.util;

import app.obdedex.UserInfoHolder;

import base.common.CommonUtils;

import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.LoginResult;
import cn.landelin.obdedex.data.model.UserInfoRT;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Takes a user-info reply: a good one becomes the current user (UpdateUserInfoEvent). Either way
 * onUserInfo then gets the user as the app now knows it.
 */
public abstract class BaseCallback implements Callback {

    public abstract void onUserInfo(UserInfoRT data);

    @Override
    public void onFailure(Call call, IOException e) {
        onUserInfo(UserInfoHolder.getInstance());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LoginResult result = CommonUtils.getGson().fromJson(response.body().string(), LoginResult.class);
        if (result != null && result.isSuccessful()) {
            EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
        }
        onUserInfo(UserInfoHolder.getInstance());
    }
}
