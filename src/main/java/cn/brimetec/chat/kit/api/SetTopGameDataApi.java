/*
 * Request that sets the top status of one channel: setData stores the channel id and the is_top
 * int, then returns this.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class SetTopGameDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/channel/top/status";
    }

    private String cid;

    private int is_top;

    public SetTopGameDataApi setData(String cid, int is_top){
        this.cid = cid;
        this.is_top = is_top;
        return this;
    }
}
