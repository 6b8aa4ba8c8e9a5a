/*
 * Builds request descriptors for the photo listing, face matching, download and photo order
 * endpoints. Each factory method returns a new anonymous IRequestApi. Its getApi() gives the
 * relative path, and its properties carry the call's arguments, which the EasyHttp library reads
 * by property name as request parameters. No state is shared between calls, so the factories can
 * be called in any order.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import java.io.File

object PhotoApi {

    /**
     * pageSize defaults to 10, so getMatchPhotoList(2) sends page=2 and page_size=10.
     */
    @JvmStatic
    fun getMatchPhotoList(pageNum:Int,pageSize: Int = 10): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/sport/photo/get_game_list"
            }

            /**
             * The property names are the parameter keys sent to the server, so renaming a property
             * changes the request.
             */
            val page = pageNum;
            val page_size = pageSize;
        }
    }

    @JvmStatic
    fun getSearchGame(pageNum:Int,keyword: String?, pageSize: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/apps/app/0324/search_game"
            }

            val page = pageNum;
            val kw = keyword;
            val page_size = pageSize;
        }
    }


    @JvmStatic
    fun getRemind(gameId: String?, remindType: String?):IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/apps/app/remind";
            }
            val game_id = gameId;
            val type = remindType;
        }
    }

    /**
     * Uses the same path as getMatchPhotoList and adds kw, so one endpoint serves both plain
     * listing and keyword search.
     */
    @JvmStatic
    fun getMatchPhotoListSouSuo(pageNum:Int,keyword: String?, pageSize: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/sport/photo/get_game_list"
            }

            val page = pageNum;
            val page_size = pageSize;
            val kw = keyword;
        }
    }

    @JvmStatic
    fun getImageList(gameId: Int, pageNum: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/sport/photo/alllists"
            }

            val activity_id = gameId
            val page = pageNum
            /**
             * The page size is fixed at 21 and callers cannot change it. getImageList216,
             * getImageList216V2 and searchImage fix the same value.
             */
            val page_size = 21
        }
    }

    /**
     * Sends to the 215 applist path with a single optional shooting_time. getImageList216V2 below
     * takes a start and end time instead.
     */
    @JvmStatic
    fun getImageList216(
        gameId: Int,
        typeId: Int?,
        albumId: Int?,
        keywords: String?,
        sort: String?,
        pageNum: Int,
        shootingTime: String?=null,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/photo/215/applist"
            }

            val game_id = gameId
            val type_id = typeId
            val album_id = albumId
            /**
             * The initializer reads the function parameter rather than the property itself,
             * because Kotlin resolves local names before members of the enclosing object.
             */
            val keywords = keywords
            val sort = sort
            val page = pageNum
            val page_size = 21
            /**
             * shootingTime defaults to null when the caller omits it.
             */
            val shooting_time = shootingTime
        }
    }

    /**
     * Extends getImageList216 with order_by and a shooting time range. Both range ends default to
     * null, so callers can give either end alone.
     */
    @JvmStatic
    fun getImageList216V2(
        gameId: Int,
        typeId: Int?,
        albumId: Int?,
        keywords: String?,
        sort: String?,
        orderBy:String?,
        pageNum: Int,
        shootingStartTime: String? = null,
        shootingEndTime: String? = null,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/photo/216/applist"
            }

            val game_id = gameId
            val type_id = typeId
            val album_id = albumId
            val keywords = keywords
            val sort = sort
            val order_by = orderBy
            val page = pageNum
            val page_size = 21
            val shooting_start_time = shootingStartTime
            val shooting_end_time = shootingEndTime
        }
    }

    @JvmStatic
    fun getImageTabList( gameId: Int ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/photo/215/album"
            }

            val game_id = gameId;
        }
    }


    @JvmStatic
    fun getImageScreenListV2( gameId: Int,mediaType:Int ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/photo/216/album"
            }

            /**
             * mediaType is passed through as media_type without any checking.
             */
            val game_id = gameId
            val media_type = mediaType
        }
    }

    @JvmStatic
    fun getImageSelectList( gameId: Int ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/photo/app/types3"
            }

            val game_id = gameId
            /**
             * platform is always the constant "app", whatever the caller passes.
             */
            val platform = "app"
        }
    }

    @JvmStatic
    fun getFaceDetectList( imageBase64: String ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/sport/photo/detect"
            }
            /**
             * The caller must supply the already encoded image string. It is sent as given, with
             * no size limit applied here.
             */
            val image_base64 = imageBase64;
        }
    }

    /**
     * Has no properties, so the request carries only its path.
     */
    @JvmStatic
    fun getCommonFaceList():IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/face/list"
            }

        }
    }

    // 获取提示文案
    @JvmStatic
    fun getAboveMeTip( gameId: Int ):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/v1/photo/me/tip"
            }
            val game_id = gameId;
        }
    }

    @JvmStatic
    fun getFaceSearchList( gameId: Int,source:Int,md5: String,no:String ):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/faceCheckV2"
            }
            val game_id = gameId;
            val source = source;
            val md5 = md5;
            val no = no;
        }
    }

    @JvmStatic
    fun relevanceFace( gameId: Int):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/face"
            }
            val game_id = gameId;
        }
    }

    /**
     * Either mobile or idNum may be null, so a lookup can be made with only one of them.
     */
    @JvmStatic
    fun getQueryGameNo(gameId: Int, mobile: String?, idNum: String?):IRequestApi{

        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/no"
            }
            val game_id = gameId;
            val mobile = mobile;
            val id_num = idNum;
        }
    }

    /**
     * Both ids are nullable here, unlike getImageSelectList, which requires gameId.
     */
    @JvmStatic
    fun getImageScreenList(albumId: Int?,gameId: Int?):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/photo/app/types"
            }
            val album_id = albumId;
            val game_id = gameId;
        }
    }

    @JvmStatic
    fun getSwitchAllAndMe( gameId: Int?):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/photo/getSwitchAllAndMe"
            }
            val  game_id = gameId;
        }
    }

    fun searchImage( gameId: Int,type_id: String?,keywords:String?,page:Int):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/alllists"
            }
            val activity_id = gameId;
            val type_id = type_id;
            val keywords = keywords;
            val page = page
            val page_size = 21
        }
    }

    @JvmStatic
    fun getClickCollection(gameId: Int, photoId: Int, collectionType: Int, collectStatus: Int):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/reward/photos"
            }
            val game_id = gameId
            val id = photoId
            val type = collectionType
            val status = collectStatus
        }
    }

    /**
     *@name 上传人脸照片
     */
    fun updateFacePhoto(file: String,game_id: String? = null): IRequestApi {
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/update_face_photo";
            }
            /**
             * Building a java.io.File from the path does not touch the file system. A missing file
             * only shows up when the request body is read.
             */
            var file = File(file)
            /**
             * game_id defaults to null, so callers can upload a face without tying it to a game.
             */
            var game_id = game_id
        }
    }


    /**
     *@name 上传人脸照片
     */
    fun updateFacePhotoV2(fileUrl: String, game_id:String?=null) :IRequestApi{
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/v2/sport/photo/update_face_photo";
            }
            /**
             * Sends a URL string instead of a File, so the image must already be uploaded
             * somewhere before this request is built.
             */
            var file_url = fileUrl
            var game_id = game_id;
        }
    }


    /***
     *  @name 实名认证上传人脸
     */
    fun updateRealNameFacePhoto(file: String):IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
               return "api/user/auth/upload_face";
            }

            /**
             * The file is sent under the key face_photo, unlike updateFacePhoto, which uses file.
             */
            var face_photo : File = File(file)
        }
    }

    fun getAppAllList( game_id: Int) :IRequestApi {
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/app_all_list"
            }
            var game_id = game_id
        }
    }

    // 与我相关
    fun getRelatedToMe(game_id: Int,page:Int = 1,page_size:Int=20) : IRequestApi {
        return object : IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/photos_about_me";
            }

            var game_id = game_id;
            var page = page;
            var page_size = page_size;
        }
    }

    fun getTime(game_id: Int,album_id: Int?,type_id: Int?) :IRequestApi{
        return object : IRequestApi{
            override fun getApi(): String {
                return  "api/sport/photo/gettime";
            }

            /**
             * The game_id argument is sent under the key activity_id, matching getImageList rather
             * than the game_id key used elsewhere.
             */
            var activity_id = game_id;
            var album_id = album_id;
            var type_id = type_id;
            /**
             * platform is fixed to "app", as in getImageSelectList.
             */
            var platform = "app"
        }
    }

    /**
     *@name 照片下载
     */
    @JvmStatic
    fun getPhotoXiaZai(photoId: Int?):IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/photo/user/photo_down"
            }
            /**
             * photoId may be null. It is passed on unchanged.
             */
            val  photo_id = photoId
        }
    }

    /**
     *@name 照片浏览
     */
    @JvmStatic
    fun getPhotoBrowse(photoId: Int?):IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/sport/photo/browse"
            }
            val photo_id = photoId
        }
    }

    //智能检测人脸
    fun checkFaceBeforePickup(game_id : String?,face_photo:String?,sign_id:Int?): IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/app_ling/v2/check/face"
            }
            var game_id = game_id
            var face_photo = face_photo
            var sign_id = sign_id
        }
    }

    // 获取下载图片
    fun getDownPohoto(photo_id :Int?):IRequestApi{
        // Requests the download for one photo. getDownPohotoUrl below sends the same photo_id to a
        // different order path.
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/v2/photo/order/down_photo";
            }
            var photo_id = photo_id
        }
    }
    // 获取下载图片
    fun getDownPohotoUrl(photo_id: Int?) :IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/v2/photo/order/down_cloud_name";
            }
            var photo_id = photo_id
        }
    }
    // 获取下载照片(通知)
    fun getDownPohotoTongZhi(photo_id: Int?) : IRequestApi{
        // Builds the same path and photo_id parameter as getPhotoXiaZai, but without @JvmStatic.
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/photo/user/photo_down";
            }

            var photo_id = photo_id
        }
    }

    // 获取当前照片售价
    fun getDingGouPhoto(game_id: Int?) : IRequestApi{
        // Only game_id is sent, so the price returned is per game, not per photo.
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/photo/order/get_price";
            }
            var game_id = game_id
        }
    }
    // 微信购买
    fun getDingGouPhotoWx(game_id: Int?) :IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String {
                return "api/photo/order/create_order";
            }
            var game_id = game_id
            /**
             * payment_method is always "wx_app". The order is created from game_id alone, with no
             * photo or amount sent from here.
             */
            var payment_method = "wx_app"
        }
    }
}
