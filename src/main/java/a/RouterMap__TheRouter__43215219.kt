/*
 * Registers a fixed table of route paths with the TheRouter library, holding the same entries
 * twice: as a JSON array in the ROUTERMAP string constant and as a run of addRouteItem calls in
 * addRoute, each call building a RouteItem from a path, a class name and two empty strings. Both
 * lists hold the same 42 entries in the same order, so a route added, removed or renamed in one
 * has to be changed in the other as well or the two stop agreeing. Everything sits in the
 * companion object, so no instance is needed; the routes reach addRouteItem only when something
 * calls addRoute.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import kotlin.jvm.JvmStatic

class RouterMap__TheRouter__43215219 : IRouterMapAPT {

    /**
     * ROUTERMAP is one compile-time string built by concatenating literals, holding a JSON array
     * of objects with path, className, action, description and params keys. In every object action
     * and description are empty strings and params is an empty object, so only path and className
     * vary. Path equals className except in three objects: TitleWebView2Activity and
     * ActivityWeb2Activity reuse the path of TitleWebViewActivity and ActivityWebActivity, and one
     * ImageList2Activity object has an empty path. Being const, the value is copied as a literal
     * into any code that reads it, so edits reach that code only when it is rebuilt.
     */
    companion object {
        //ROUTERTABLE
        const val ROUTERMAP =
            "[{\"path\":\"cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity\",\"className\":\"cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity\",\"className\":\"cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity\",\"className\":\"cn.ixvoro.ixvaren.ui.settings.TitleWebView2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity\",\"className\":\"cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.PaidDetailActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.PaidDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.OrderActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.OrderActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.CurPhoneActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.CurPhoneActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.shopH5.ShopH5Activity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.shopH5.ShopH5Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"\",\"className\":\"cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.TiXingActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.TiXingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.MatchNoticeV2Activity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.MatchNoticeV2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.CompetitionNoticeActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.CompetitionNoticeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.home.CompetitionAppliedActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.home.CompetitionAppliedActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.main.board.UrlActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.main.board.UrlActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeamActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeamActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.chatFriends.DeleteGroupMembersActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.chatFriends.DeleteGroupMembersActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.chatFriends.AddGroupMembersActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.chatFriends.AddGroupMembersActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}," +
                    "{\"path\":\"cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity\"," +
                    "\"className\":\"cn.ixvoro.ixvaren.ui.activity.ActivityWeb2Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        @JvmStatic
        //ROUTERADD
        fun addRoute() {
            // Each call builds a RouteItem from four strings and hands it to addRouteItem. The
            // first string matches the JSON path and the second the JSON className, while the two
            // empty strings line up with the empty action and description fields. Params has no
            // argument here and is empty in every JSON object. In this entry the path is the
            // qualified class name itself, the shape most entries follow.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity","cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity","cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity","",""))
            // This path is registered twice, here for TitleWebViewActivity and on the next line
            // for TitleWebView2Activity.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity","cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity","",""))
            // Same path as the previous line but a different class name; both items go to
            // addRouteItem, this one second, and this class sets no precedence between them beyond
            // that call order.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity","cn.ixvoro.ixvaren.ui.settings.TitleWebView2Activity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity","cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity","cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity","cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity","cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity","cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity","cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity","cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity","cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.PaidDetailActivity","cn.ixvoro.ixvaren.ui.profile.PaidDetailActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.OrderActivity","cn.ixvoro.ixvaren.ui.profile.OrderActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.CurPhoneActivity","cn.ixvoro.ixvaren.ui.profile.CurPhoneActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity","cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity","cn.ixvoro.ixvaren.ui.match.saiShiDetail.SelectPosterTemplateActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity","cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity","cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity","cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.shopH5.ShopH5Activity","cn.ixvoro.ixvaren.ui.main.shopH5.ShopH5Activity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity","cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity","cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity","",""))
            // The path and class here name a class whose simple name ends in Fragment rather than
            // Activity; it is registered the same way as the activity entries around it.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment","cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment","",""))
            // The path argument is empty here while the class name is set, matching the JSON
            // object with an empty path; the next call registers the same class again under its
            // full name, so this class ends up with two items.
            addRouteItem(RouteItem("","cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity","",""))
            // Path and class name are equal again, the same shape as most entries, so
            // ImageList2Activity is also reachable under its own qualified name.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity","cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.TiXingActivity","cn.ixvoro.ixvaren.ui.main.home.TiXingActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity","cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity","cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity","cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.MatchNoticeV2Activity","cn.ixvoro.ixvaren.ui.main.home.MatchNoticeV2Activity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.CompetitionNoticeActivity","cn.ixvoro.ixvaren.ui.main.home.CompetitionNoticeActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.home.CompetitionAppliedActivity","cn.ixvoro.ixvaren.ui.main.home.CompetitionAppliedActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.main.board.UrlActivity","cn.ixvoro.ixvaren.ui.main.board.UrlActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeamActivity","cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeamActivity","",""))
            // Unlike the TitleWebView pair above, ApplyAddTeam2Activity gets its own path, so the
            // two classes on these lines are separate keys rather than two items under one path.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity","cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity","cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity","cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.chatFriends.DeleteGroupMembersActivity","cn.ixvoro.ixvaren.ui.chatFriends.DeleteGroupMembersActivity","",""))
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.chatFriends.AddGroupMembersActivity","cn.ixvoro.ixvaren.ui.chatFriends.AddGroupMembersActivity","",""))
            // First of two items under the ActivityWebActivity path; this one names
            // ActivityWebActivity itself as the class.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity","cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity","",""))
            // Shares the path of the line above, like the TitleWebView pair, with
            // ActivityWeb2Activity as the class; as the final call it is also the last item passed
            // to addRouteItem.
            addRouteItem(RouteItem("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity","cn.ixvoro.ixvaren.ui.activity.ActivityWeb2Activity","",""))
        }

        /**
         * TAG and THEROUTER_APT_VERSION are const strings, so any Kotlin or Java code that reads
         * them gets the literal copied in at build time rather than a field read at run time.
         */
        const val TAG: String = "Created by devuser, and KSP Version is 1.2.1."
        /**
         * Repeats the version text that also appears at the end of TAG; if either is edited,
         * change the other to match.
         */
        const val THEROUTER_APT_VERSION = "1.2.1"
    }
}
