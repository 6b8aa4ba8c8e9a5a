/*
 * Request for the game list of one IM id: setData stores the id and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class GetGameListDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/im/get_game_list";
    }

    private String im_id;

    public GetGameListDataApi setData(String im_id){
        this.im_id = im_id;

        return this;
    }
}
