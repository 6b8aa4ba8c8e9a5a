/*
 * Request that sends an invite URL for an IM group: setData stores the group id and URL together
 * and returns this for chaining.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class TeamInviteDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/team/team2/im_group_tools_team_invite";
    }

    private String im_group_id;

    private String invite_url;


    public TeamInviteDataApi setData(String im_group_id, String invite_url){
        this.im_group_id = im_group_id;
        this.invite_url = invite_url;

        return this;
    }
}
