/*
 * Request for the channel top list that takes no parameters; setData only returns this for
 * chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class GameTopDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/channel/top/list";
    }

    public GameTopDataApi setData(){


        return this;
    }
}
