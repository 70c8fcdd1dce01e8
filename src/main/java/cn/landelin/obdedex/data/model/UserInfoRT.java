/*
 * Mutable user state. Building it from a LoginResult marks it logged in, while the no-argument
 * form starts empty; clear wipes it back to that empty state.
 */
package cn.landelin.obdedex.data.model;

/**
 * The signed-in user as the app keeps it: phone, id and VIP expiry (epoch millis).
 */
public class UserInfoRT {

    public long userId;
    public String phoneNum;
    public long vipExpireTime;
    public boolean login;

    public UserInfoRT() {
    }

    /**
     * Copies only the id, phone and VIP expiry; the device uuid in the result is not kept here.
     */
    public UserInfoRT(LoginResult result) {
        userId = result.userId;
        phoneNum = result.phoneNum;
        vipExpireTime = result.vipExpireTime;
        login = true;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * Resets every field to the defaults of a new empty instance, so isLogin becomes false.
     */
    public void clear() {
        userId = 0;
        phoneNum = null;
        vipExpireTime = 0;
        login = false;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }
}
