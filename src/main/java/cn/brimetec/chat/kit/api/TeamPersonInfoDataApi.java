/*
 * Request for one team person's info, keyed by sign_id, which setData stores before returning this
 * for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class TeamPersonInfoDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/team_2_im/person_info";
    }

    private String sign_id;


    public TeamPersonInfoDataApi setData(String sign_id){
        this.sign_id = sign_id;

        return this;
    }
}
