/*
 * Request whose path holds the saved api token, read from EasyStorer each time getApi runs.
 */
package cn.brimetec.chat.kit.api;

import com.hjq.http.config.IRequestApi;

import priv.songxusheng.easystorer.EasyStorer;

public class HomeAd3DataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/app/index/get_game_alarm?api_token="+ EasyStorer.get("apiToken", "");
    }
}
