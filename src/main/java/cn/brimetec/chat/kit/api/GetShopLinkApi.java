/*
 * Request for a group's shop link under the v2 path: setData stores the group id and returns this.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class GetShopLinkApi implements IRequestApi {

    @Override
    public String getApi() {
        return "v2/api/get_shop_link";
    }

    private String group_id;

    public GetShopLinkApi setData(String group_id){
        this.group_id = group_id;

        return this;
    }
}
