/*
 * Paged request for the members of a group: setData takes the group id, page number and page size
 * in one call and returns this.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

public class TeamPersonDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/team_2_im/team_person_394";
    }

    private String group_id;

    private int page;

    private int pageSize;

    public TeamPersonDataApi setData(String group_id, int page, int pageSize){
        this.group_id = group_id;
        this.page = page;
        this.pageSize = pageSize;
        return this;
    }
}
