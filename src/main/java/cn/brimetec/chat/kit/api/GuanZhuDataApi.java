/*
 * Follow request to api/user/follow/add: setData stores the target user id, the only parameter,
 * and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class GuanZhuDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/follow/add";
    }

    private String to_user_id;

    public GuanZhuDataApi setData(String to_user_id){
        this.to_user_id = to_user_id;

        return this;
    }
}
