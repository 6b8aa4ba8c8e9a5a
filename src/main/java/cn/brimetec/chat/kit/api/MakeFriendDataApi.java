/*
 * Request to the channel index make_firend endpoint: setData records the other user's id, its only
 * parameter, and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class MakeFriendDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/index/channel_index/make_firend";
    }

    private String friend_user_id;

    public MakeFriendDataApi setData(String friend_user_id){
        this.friend_user_id = friend_user_id;

        return this;
    }
}
