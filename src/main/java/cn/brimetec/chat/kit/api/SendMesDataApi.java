/*
 * Request that sends an official message: setData fills all five fields at once, so a second call
 * replaces every value, and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class SendMesDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/official/message/send";
    }

    private String channel_id;

    private int type;

    private String searchable_content;

    private String sender_user_id;

    private String receiver_user_id;

    /**
     * Values are stored unchecked, in the same order as the parameters.
     */
    public SendMesDataApi setData(
            String channel_id,
            int type,
            String searchable_content,
            String sender_user_id,
            String receiver_user_id
     ){
        this.channel_id = channel_id;
        this.type = type;
        this.searchable_content = searchable_content;
        this.sender_user_id = sender_user_id;
        this.receiver_user_id = receiver_user_id;

        return this;
    }
}
