/*
 * Shows a chat link message as a card with a title, a description and a thumbnail, and turns a tap
 * on the card into navigation. The constructors find the views and attach the click listener, bind
 * stores the content in a field and fills the views, and onClick later reads that same field. So
 * bind must run before a click can do anything. onClick parses the message URL as a JSON object
 * and switches on its "type" value. Depending on the type it opens a route with TheRouter, posts
 * an EventBus event, or starts an HTTP lookup whose callback decides where to go. A URL that is
 * not JSON falls back to the in-app web view.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.entity.FamilyDefenceEntity;
import cn.brimetec.chat.kit.entity.MiniAppIdEntity;
import cn.brimetec.chat.kit.event.JumpToMatchClassEvent;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.MessageContent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dortaza.androidbasic.umeng.UMengCollection;
import com.dortaza.net.AppResponse;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.therouter.TheRouter;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easystorer.EasyStorer;

import timber.log.Timber;

/**
 * Tied to LinkMessageContent through the MessageContentType annotation, with the context menu
 * enabled. Each bound message decides on its own what a tap does.
 */
@EnableContextMenu
@MessageContentType(LinkMessageContent.class)
public class LinkMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * Any of these three views may be null if the inflated layout lacks its id, so bind checks
     * each one before use.
     */
    ImageView thumbnailImageView;
    TextView titleTextView;
    TextView descTextView;
    /**
     * The content from the last bind call, read by onClick. It stays null until bind has run.
     */
    private LinkMessageContent linkMessageContent;

    /**
     * Used when the holder lives inside a ConversationFragment. Views are found first, then the
     * click listener is attached.
     */
    public LinkMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter<?> adapter, View itemView) {
        super(fragment, adapter, itemView);
        bindViews(itemView);
        bindEvents(itemView);
    }

    /**
     * Used with only a Context, outside a conversation fragment. Setup is the same as the fragment
     * constructor.
     */
    public LinkMessageContentViewHolder(Context context, RecyclerView.Adapter<?> adapter, View itemView) {
        super(context, adapter, itemView);
        bindViews(itemView);
        bindEvents(itemView);
    }

    private void bindEvents(View view) {
        // If the layout has no linkMessageContentItemView, the whole item view takes the click
        // instead.
        View contentLayout = Objects.requireNonNullElse(view.findViewById(R.id.linkMessageContentItemView), view);
        contentLayout.setOnClickListener(this::onClick);
    }

    private void bindViews(View view) {
        thumbnailImageView = view.findViewById(R.id.thumbnailImageView);
        titleTextView = view.findViewById(R.id.titleTextView);
        descTextView = view.findViewById(R.id.descTextView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The cast assumes the adapter only sends LinkMessageContent messages to this holder. Any
        // other content type throws ClassCastException.
        LinkMessageContent linkMessageContent = (LinkMessageContent) message.message.content;
        bind(linkMessageContent);
    }

    /**
     * Public so a caller can bind plain content without a UiMessage. It also overwrites the field
     * that onClick reads.
     */
    public void bind(MessageContent messageContent) {
        linkMessageContent = (LinkMessageContent) messageContent;
        if (titleTextView != null) {
            titleTextView.setText(linkMessageContent.getTitle());
        }
        if (descTextView != null) {
            // The digest is preferred. When it is null or "", the raw URL is shown instead, and
            // that may be the JSON routing payload.
            String desc = !TextUtils.isEmpty(linkMessageContent.getContentDigest()) ? linkMessageContent.getContentDigest() : linkMessageContent.getUrl();
            descTextView.setText(desc);
        }
        if (thumbnailImageView != null) {
            // Loads the thumbnail with the holder's context and shows the app logo placeholder
            // while it loads.
            Glide.with(context)
                .load(linkMessageContent.getThumbnailUrl())
                .placeholder(R.mipmap.logo)
                .into(thumbnailImageView);
        }
    }

    /**
     * Does nothing when the URL is null. Parse errors and number errors are caught below, so a bad
     * payload never crashes the tap.
     */
    public void onClick(View view) {
        try {
            if (linkMessageContent.getUrl() != null) {
                // A URL such as a plain web address throws JSONException here and is handled by
                // the fallback in the catch block.
                JSONObject json = new JSONObject(linkMessageContent.getUrl());
                // optString returns "" when "type" is missing, so such payloads reach the default
                // branch.
                String type = json.optString("type");
                // The analytics event is sent for every parsed payload, including unknown types,
                // before any branching.
                UMengCollection.uploadEvent("Um_key_messageClick", type);
                switch (type) {
                    // "link" and "none" share one branch: "value" is opened in the in-app web
                    // view, titled with the message title.
                    case "link":
                    case "none": {
                        String link = json.optString("value");
                        WfcWebViewActivity.loadUrl(context, linkMessageContent.getTitle(), link);
                        break;
                    }
                    // This invite form keeps the key in "value". The open_ form below reads
                    // "secret_key" but opens the same screen.
                    case "league_team_invite":
                        final String secretkey = json.optString("value");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity")
                                .withString("secret_key", secretkey)
                                .navigation(context);
                        break;
                    case "open_league_team_invite":
                        final String secretKey = json.optString("secret_key");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity")
                                .withString("secret_key", secretKey)
                                .navigation(context);
                        break;
                    // Like the invite pair, the apply form reads "value" and the open_ form reads
                    // "team_detail_id", and both target the same detail screen.
                    case "league_team_apply":
                        final String secretkey2 = json.optString("value");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity")
                                .withString("teamDetailId", secretkey2)
                                .navigation(context);
                        break;
                    case "open_league_team_detail":
                        final String teamDetailId = json.optString("team_detail_id");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity")
                                .withString("teamDetailId", teamDetailId)
                                .navigation(context);
                        break;
                    case "open_protected":
                        Timber.i("进入亲友守护"+ GsonUtils.toJson(json));
                        // Navigation waits for the server reply in requestData, so nothing opens
                        // right away.
                        requestData(json.optString("game_id"),json.optString("scene"));
                        break;
                    case "open_league_teams_manage_admin_detail":
                        final String teamDetailId2 = json.optString("detail_id");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity")
                                .withString("teamDetailId", teamDetailId2)
                                .navigation(context);
                        break;
                    case "signups":
                        // getJSONObject throws when "data" is missing. Because the payload starts
                        // with "{", the catch block then skips the web fallback and the tap does
                        // nothing.
                        JSONObject data = json.getJSONObject("data");
                        String game_id = data.optString("game_id");
                        String game_name = data.optString("game_name");
                        String sign_end = data.optString("sign_end");
                        String sign_start = data.optString("sign_start");
                        String game_start = data.optString("game_start");
                        String imgUrl = data.optString("imgUrl");
                        String userId = data.optString("user_id");
                        // Integer.parseInt throws NumberFormatException for an empty or
                        // non-numeric game_id, for example "" when the field is absent. The second
                        // catch block stops navigation in that case.
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.board.UrlActivity")
                                .withInt("赛事Id", Integer.parseInt(game_id))
                                .withString("赛事Name", game_name)
                                .withString("开赛日期", game_start)
                                .withString("报名即将开始", sign_start)
                                .withString("报名截止", sign_end)
                                .withString("url", imgUrl)
                                .withString("userId", userId)
                                .withInt("tab", 0)
                                .navigation(context);
                        break;
                    case "open_signup":
                        // Unlike "signups", this branch reads its fields at the top level and lets
                        // the server choose between a mini program and the sign-up screen.
                        getMiniAppProgram(json);
                        break;
                    case "league_zone_activity":
                        String activityUrl;
                        // A nested "data" object takes priority over a top-level "url". The same
                        // rule is used by the two webview cases below.
                        if (json.has("data")) {
                            activityUrl = json.getJSONObject("data").optString("url");
                        } else {
                            activityUrl = json.optString("url");
                        }
                        TheRouter.build("cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity")
                                .withString("URL", activityUrl)
                                .navigation(context);
                        break;
                    case "webview":
                        String url;
                        if (json.has("data")) {
                            url = json.getJSONObject("data").optString("url");
                        } else {
                            url = json.optString("url");
                        }
                        // League pages are chosen by substring, for example a URL containing
                        // "web/liansai". They get the sharing-enabled screen, and every other URL
                        // gets the plain titled web view.
                        if (url.contains("pages/league") || url.contains("web/liansai")) {
                            TheRouter
                                    .build("cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity")
                                    .withString("URL", url)
                                    .withString("TITLE", linkMessageContent.getTitle())
                                    .withBoolean("FENXIANG", true)
                                    .withBoolean("isHideWebTitle", false)
                                    .withBoolean("isObtainWebTitle", false)
                                    .navigation(context);
                        } else {
                            TheRouter
                                    .build("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity")
                                    .withString("URL", url)
                                    .withString("TITLE", linkMessageContent.getTitle())
                                    .withBoolean("DOWNLOAD", false)
                                    .withBoolean("isHideWebTitle", false)
                                    .navigation(context);
                        }
                        break;
                    case "activity_webview":
                        // Reuses the url variable declared in the "webview" case, since both cases
                        // share the switch block's scope.
                        if (json.has("data")) {
                            url = json.getJSONObject("data").optString("url");
                        } else {
                            url = json.optString("url");
                        }
                        // The web title bar is hidden only for URLs containing "/pages/video/".
                        boolean isHide = url.contains("/pages/video/");
                        TheRouter
                                .build("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity")
                                .withString("URL", url)
                                .withBoolean("isHideWebTitle", isHide)
                                .navigation(context);
                        break;
                        case "team_webview":
                        // optInt returns 0 when "game_id" or "sign_id" is missing or not a number,
                        // so the screen may receive 0 ids.
                        int gameId = json.optInt("game_id");
                        String gameName = json.optString("title");
                        int signupId = json.optInt("sign_id");
                        String signedUrl = json.optString("url");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                                .withInt("gameId", gameId)
                                .withString("game_name", gameName)
                                .withInt("signupId", signupId)
                                .withString("teamUrl", signedUrl)
                                .navigation(context);
                        break;
                    case "open_game_detail":
                        String gid = json.optString("game_id");
                        // Posts an event instead of opening a route. What happens next depends on
                        // whichever subscriber is registered.
                        EventBus.getDefault().post(new JumpToMatchClassEvent(gid));
                        break;
                    case "open_photo":
                        // An empty game_id returns early without navigation. A non-empty,
                        // non-numeric id still fails at parseInt and is caught below.
                        if (json.optString("game_id").isEmpty()) return;
                        String photoGameId = json.optString("game_id");
                        String photoGameName = json.optString("game_name");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity")
                                .withInt("gameId", Integer.parseInt(photoGameId))
                                .withString("gameName", photoGameName)
                                .navigation(context);
                        break;
                    case "open_wallet":
                        TheRouter.build("com.example.playlive.QianBaoActivity")
                                .navigation(context);
                        break;
                    case "open_order":
                        String orderGameId = json.optString("game_id");
                        String orderGameName = json.optString("game_name");
                        // As in "signups", a non-numeric game_id ends the tap at the
                        // NumberFormatException catch block.
                        TheRouter.build("cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity")
                                .withInt("gameId", Integer.parseInt(orderGameId))
                                .withString("Title", orderGameName)
                                .navigation(context);
                        break;
                    case "open_live":
                        // The game id defaults to 0, but live_id is parsed with parseInt below. If
                        // live_id is missing, the exception is thrown before anything is stored or
                        // opened.
                        int liveGameId = json.optInt("game_id", 0);
                        String liveGameName = json.optString("game_name");
                        String liveId = json.optString("live_id");
                        String pullUrl = json.optString("pull_url");
                        String background = json.optString("background");
                        String startTime = json.optString("start_time");
                        String liveCount = json.optString("live_count");

                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("activity_id", liveGameId);
                        bundle1.putInt("receiver_id", Integer.parseInt(liveId));
                        bundle1.putString("rtmp_url", pullUrl);
                        bundle1.putString("game_name", liveGameName);
                        bundle1.putString("cover_image", background);
                        bundle1.putString("live_time", startTime);
                        bundle1.putString("live_people_num", liveCount);
                        // The live parameters go through MMKV under "liveBundle", and through
                        // EasyStorer under "live_id", instead of as route extras. The route call
                        // carries no extras.
                        MMKV.defaultMMKV().encode("liveBundle", bundle1);
                        EasyStorer.put("live_id", liveId.toString());

                        TheRouter.build("com.example.playlive.LiveActivity")
                                .navigation(context);
                        break;
                    case "open_like_rank":
                        // Each missing id defaults to 0, and receiver_id uses optInt's default of
                        // 0 as well.
                        int packageId = json.optInt("package_id", 0);
                        int packType = json.optInt("pak_type", 0);
                        int activityId = json.optInt("activity_id", 0);
                        String activityName = json.optString("game_name");
                        int receiverId = json.optInt("receiver_id");
                        TheRouter.build("com.example.playlive.ui.RewardListActivity")
                                .withString("gameName", activityName)
                                .withInt("gameId", activityId)
                                .withInt("packageId", packageId)
                                .withInt("packType", packType)
                                .withInt("receiverId", receiverId)
                                .navigation(context);
                        break;
                    case "activity_group_webview":
                        String linkUrl = json.optString("url");
                        String runGroupId = json.optString("running_group_id");
                        // Stored coordinates default to "" when none were saved.
                        String lat = EasyStorer.get("curLat", "");
                        String lng = EasyStorer.get("curLng", "");
                        if(linkUrl != null && !linkUrl.isEmpty()){
                            // The coordinates are appended with "&". For example, "page?id=5" with
                            // lat 30.1 and lng 120.2 becomes "page?id=5&lat=30.1&lng=120.2".
                            String url2 = linkUrl + "&lat=" + lat + "&lng=" + lng;
                            TheRouter.build("cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity")
                                    .withString("URL", url2)
                                    .withString("runGroupId", runGroupId)
                                    .navigation(context);
                        }
                        break;
                    case "running_group_web_view":
                        String url3 = json.optString("url");
                        // The same run-group screen as the branch above, but this payload type
                        // names its key "runGroupId", not "running_group_id".
                        String runGroupId2 = json.optString("runGroupId");
                        TheRouter.build("cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity")
                                .withString("URL", url3)
                                .withString("runGroupId", runGroupId2)
                                .navigation(context);
                        break;
                    case "open_exclusive_poster":
                        // Every id defaults to 0 when it is absent or non-numeric.
                        int mGameId = json.optInt("game_id", 0);
                        int mSignId = json.optInt("sign_id", 0);
                        int mPackId = json.optInt("pack_id", 0);
                        //选择海报模版
                        TheRouter.build("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity")
                                .withInt("gameId",mGameId)
                                .withInt("package_id",mPackId)
                                .withInt("signupId",mSignId)
                                .navigation(context);
                        break;
                    // Unknown types only produce the analytics event.
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only text that does not look like a JSON object is opened as a web address.
            // Malformed JSON that starts with "{" is dropped.
            if (!linkMessageContent.getUrl().trim().startsWith("{")) {
                WfcWebViewActivity.loadUrl(context, linkMessageContent.getTitle(), linkMessageContent.getUrl());
            }
        } catch (NumberFormatException e) {
            // Thrown by the parseInt calls in the signups, open_photo, open_order and open_live
            // branches. Catching it leaves the user on the chat screen.
            e.printStackTrace();
        }
    }

    /**
     * Casts the context to LifecycleOwner so EasyHttp can bind the request to its lifecycle. Any
     * other context type throws ClassCastException here.
     */
    private void requestData(String game_id,String scene) {
        EasyHttp
                .get(((LifecycleOwner) context))
                .api(String.format("api/share_info/parse_scene?game_id=%s&type=open_protected&scene=%s&api_token=%s",game_id,scene, EasyStorer.get("api_token",""))
                )
                .request(new OnHttpListener<AppResponse<FamilyDefenceEntity>>() {

                    @Override
                    public void onHttpSuccess(AppResponse<FamilyDefenceEntity> result) {
                        // A reply without data is ignored with no message to the user.
                        if(result.getData() == null) return;
                        Timber.d("result: %s", GsonUtils.toJson(result.getData()));
                        // Only show == 1 opens the guardian screen. Both null and any other value
                        // show the "ended" toast instead.
                        if(result.getData().getShow() != null && result.getData().getShow() == 1){
                            try {
                                // Route building is wrapped so that a failure shows a toast
                                // instead of crashing inside the HTTP callback.
                                TheRouter.build("cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity")
                                        .withString("userId", result.getData().getMen_id()+"")
                                        .withString("status", "比赛中")
                                        .withInt("signupId",result.getData().getSign_id())
                                        .withInt("gameId",result.getData().getGame_id())
                                        .withInt("playerId",result.getData().getPlayer_id())
                                        .withInt("package_id",result.getData().getPack_id())
                                        .withString("game_name",result.getData().getGame_name())
                                        .withString("name",result.getData().getName())
                                        .navigation(context);
                            } catch (Exception e) {
                                ToastUtils.showLong("跳转失败");
                            }
                        }else {
                            ToastUtils.showLong("该比赛已结束");
                        }

                    }

                    // Network failures are ignored, so the tap simply has no visible effect.
                    @Override
                    public void onHttpFail(Exception e) {

                    }
                });

    }

    /**
     * The sign-up fields are read up front so the callback can still open the sign-up screen when
     * no mini program is configured.
     */
    private void getMiniAppProgram(JSONObject json) {
        String game_id =  json.optString("game_id");
        String game_name =  json.optString("game_name");
        String sign_end =  json.optString("sign_end");
        String sign_start =  json.optString("sign_start");
        String game_start =  json.optString("game_start");
        String imgUrl =  json.optString("imgUrl");
        String userId =  json.optString("user_id");

        EasyHttp.get(((LifecycleOwner) context))
                .api(
                        "api/app/get_jump_to?game_id=" + game_id)
                .request(
                        new OnHttpListener<AppResponse<MiniAppIdEntity>>() {
                            @Override
                            public void onHttpSuccess(AppResponse<MiniAppIdEntity> result) {
                                if (result.getData() != null) {
                                    // The server's type "open_mini_program" selects the launch.
                                    // Any other type, including null, falls through to the sign-up
                                    // screen.
                                    if ((result.getData().getType() != null)
                                            && result.getData()
                                            .getType()
                                            .equals("open_mini_program")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        // The original id from the reply names the mini program. A
                                        // path is set only when a non-empty one is returned.
                                        req.userName = result.getData().getWx_original_id();
                                        if (result.getData().getWx_path() != null
                                                && !result.getData().getWx_path().isEmpty()) {
                                            req.path = result.getData().getWx_path();
                                        }
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 0-正式版，1-测试版，2-体验版
                                        // A WXAPI instance is created for each launch with the app
                                        // id constant and used to send the request.
                                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                        api.sendReq(req);
                                    } else {
                                        try {
                                        // The same destination and extras as the "signups" branch
                                        // in onClick, but here the data comes from this method's
                                        // top-level fields.
                                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.board.UrlActivity")
                                                .withInt(
                                                        "赛事Id",
                                                        Integer.parseInt(game_id))
                                                .withString(
                                                        "赛事Name",
                                                        game_name)
                                                .withString(
                                                        "开赛日期",
                                                        game_start)
                                                .withString(
                                                        "报名即将开始",
                                                        sign_start)
                                                .withString(
                                                        "报名截止",
                                                        sign_end)
                                                .withString(
                                                        "url", imgUrl)
                                                .withString(
                                                        "userId",
                                                        userId)
                                                .withInt(
                                                        "tab",
                                                        0)
                                                .navigation(context);
                                        } catch (NumberFormatException e) {
                                            Timber.e(e);
                                        }
                                    }
                                }
                            }

                            // Failures are ignored here too, so no fallback screen opens.
                            @Override
                            public void onHttpFail(Exception e) {

                            }
                        });
    }
}
