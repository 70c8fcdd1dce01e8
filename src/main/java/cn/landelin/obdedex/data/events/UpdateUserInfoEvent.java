/*
 * Wraps a UserInfoRT for EventBus subscribers; the field is final, but the object it refers to is
 * mutable.
 */
package cn.landelin.obdedex.data.events;

import cn.landelin.obdedex.data.model.UserInfoRT;

public class UpdateUserInfoEvent {

    public final UserInfoRT userInfo;

    public UpdateUserInfoEvent(UserInfoRT userInfo) {
        this.userInfo = userInfo;
    }
}
