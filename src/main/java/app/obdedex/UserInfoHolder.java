/*
 * Keeps the current user in a static field shared by all instances. Constructing a holder reloads
 * it from the KEY_USER_INFO preference JSON, and each update event replaces it and writes it back.
 * fetchUserInfo posts the user-info request, and the given callback handles the reply.
 */
package app.obdedex;

import android.content.Context;
import android.text.TextUtils;

import app.obdedex.util.BaseCallback;
import app.obdedex.util.http.HttpClient;

import base.common.CommonUtils;

import cn.landelin.obdedex.data.events.UpdateUserInfoEvent;
import cn.landelin.obdedex.data.model.UserInfoRT;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * Keeps the current user: restored from preferences when created at start, then replaced by every
 * UpdateUserInfoEvent (InitApp registers it).
 */
public class UserInfoHolder {

    /**
     * Holds an empty user until a holder is constructed, which overwrites it.
     */
    private static UserInfoRT userInfo = new UserInfoRT();

    public UserInfoHolder() {
        String json = CommonUtils.getSpUtils().getString("KEY_USER_INFO");
        // With no stored JSON the user is a fresh empty one.
        userInfo = TextUtils.isEmpty(json) ? new UserInfoRT() : CommonUtils.getGson().fromJson(json, UserInfoRT.class);
    }

    public static UserInfoRT getInstance() {
        return userInfo;
    }

    /**
     * Runs only for an instance registered with the event bus.
     */
    @Subscribe
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        userInfo = event.userInfo;
        // Saved as JSON so the next constructed holder restores this user.
        CommonUtils.putString("KEY_USER_INFO", CommonUtils.getGson().toJson(userInfo));
    }

    public static void fetchUserInfo(Context context, BaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        // A BaseCallback posts a successful reply as an UpdateUserInfoEvent, which lands in
        // onUpdateUserInfo, and then hands the user to onUserInfo.
        HttpClient.HttpClientHolder.INSTANCE.post("https://login.example/api/user/user_info/", params, callback);
    }
}
