/*
 * Unfollow request to api/user/follow/del_follow: setData stores the target user id, the only
 * parameter, and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class QuXiaoGuanZhuDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/follow/del_follow";
    }

    private String to_user_id;

    public QuXiaoGuanZhuDataApi setData(String to_user_id){
        this.to_user_id = to_user_id;

        return this;
    }
}
