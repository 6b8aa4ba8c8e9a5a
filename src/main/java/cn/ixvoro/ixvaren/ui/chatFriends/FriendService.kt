/*
 * Declares the Retrofit endpoints for friend relations: paged friend and follow/fans lists, notes,
 * following and unfollowing, blocking, block lookup and reporting. Every call is a suspend
 * function whose result is wrapped in AppResponse. The list calls default page_size to 20. The v2
 * follow and unblock calls return a FollowResult instead of a Boolean.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.BlockBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFollowListBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFriendListBean
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowResult
import com.dortaza.net.AppResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FriendService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so the default null keyword and
     * page are not sent at all.
     */
    @GET("api/user/friends/list")
    suspend fun getFriendList(
        @Query("keyword") keyword: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = 20
    ): AppResponse<ChatFriendListBean>

    /**
     * One endpoint serves both the follow and the fans list; the type value picks which one is
     * returned.
     */
    @GET("api/user/follow/list")
    suspend fun getFollowOrFansList(
        @Query("type") type: String,
        @Query("keyword") keyword: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = 20
    ): AppResponse<ChatFollowListBean>

    /**
     * Sends the notes as query parameters on a GET, and a null notes value is dropped from the
     * URL.
     */
    @GET("api/user/friends/set_notes")
    suspend fun setNotes(
        @Query("to_user_id") to_user_id: Long,
        @Query("notes") notes: String?
    ): AppResponse<Boolean>

    @FormUrlEncoded
    @POST("api/user/follow/add")
    suspend fun addFollow(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<Boolean>

    @FormUrlEncoded
    @POST("api/user/follow/del_follow")
    suspend fun delFollow(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<Boolean>

    /**
     * Unlike delBlock, adding a block is a GET with a query parameter under the friends path.
     */
    @GET("api/user/friends/add_block")
    suspend fun addBlock(
        @Query("to_user_id") to_user_id: Long
    ): AppResponse<Boolean>

    @FormUrlEncoded
    @POST("api/user/block/del_block")
    suspend fun delBlock(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<Boolean>

    @FormUrlEncoded
    @POST("api/user/friends/to_is_block")
    suspend fun queryIsBlock(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<BlockBean>

    /**
     * Null content or type values are omitted from the form body.
     */
    @FormUrlEncoded
    @POST("api/report/add")
    suspend fun report(
        @Field("to_user_id") to_user_id: Long,
        @Field("content") content: String? = null,
        @Field("type") type: String? = null
    ): AppResponse<Boolean>

    @FormUrlEncoded
    @POST("api/v2/user/follow/add")
    suspend fun followRunner(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<FollowResult>

    @FormUrlEncoded
    @POST("api/v2/user/follow/del_follow")
    suspend fun delFollowRunner(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<FollowResult>

    @FormUrlEncoded
    @POST("api/v2/user/block/del_block")
    suspend fun delBlockRunner(
        @Field("to_user_id") to_user_id: Long
    ): AppResponse<FollowResult>

}
