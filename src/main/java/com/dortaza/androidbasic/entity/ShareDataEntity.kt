/*
 * Gathers in one mutable Serializable object every value a share action may use: links, titles,
 * images as URLs, bitmaps or byte arrays, mini-program data, file details, and game or live-stream
 * identifiers. Every constructor parameter has a default, so a caller sets only what its share
 * target needs. The properties photo and zhiBo are second names that read and write the same flags
 * as isPhoto and isZhiBo. @JvmName gives their accessors distinct JVM names. The nested UrlDic
 * holds the parts of a parsed new-style jump link.
 */
package com.dortaza.androidbasic.entity

import android.graphics.Bitmap
import java.io.Serializable

/**
 * 微信好友      保存相册
 * 朋友圈        抖音        生成海报
 *      站内       复制链接
 */
class ShareDataEntity(
    var url: String? = null,                                            //传统APP
    var urlDic: String? = null,                                         //新APP统一跳转链接：解析后为UrlDic
    var path: String? = null,                                           //微信小程序跳转链接
    var title: String? = null,                                          //分享标题
    var leave_word: String? = null,                                     //分享寄语（站内分享APP的粉笔圈使用，微信分享没有相关逻辑）
    var user_ids: ArrayList<String> = arrayListOf(),                    //@好友ID数组
    var desc: String? = null,                                           //分享描述
    var imageUrl: String? = null,                                       //图片路径--分享内容，封面图
    var wxImage: String? = null,                                        //微信好友中的CardUrl
    var wxBitMap: Bitmap? = null,                                       //分享到微信的缩略图
    var wxThumbData: ByteArray? = null,                                 //分享到微信的缩略图
    var wxMiniUrl: String? = null,                                      //微信中的CardUrl
    var wxMiniUserName: String? = null,                                 //微信用户名
    var wxMiniPath: String? = null,                                     //微信小程序跳转链接
    var wxMiniTitle: String? = null,                                    //分享标题
    var wxMiniThumbData: ByteArray? = null,                             //分享到微信的小程序缩略图
    var imageBase64OrUrl: String? = null,                               //数据库存储分享数据使用--商品封面
    var saveImage: Bitmap? = null,                                      //需要保存到相册的图片bitmap
    var head_img: String? = null,
    var name: String? = null,
    var isMiniProgram: Boolean = false,
    var isZhiBo: Boolean = false,
    var isFenXiangDePaiBi: Boolean = false,                       //是否是分享智慧粉笔玩价格竞猜游戏
    var zhanNeiUrl: String? = null,                               //朋友圈站内的跳转路径
    var zhiBoGameName: String? = null,                            //智慧粉笔玩游戏名称
    var zhiBoCoverImage: String? = null,                          //智慧粉笔玩直播封面
    var isPhoto: Boolean = false,
    var dataNeiBuHuoQu: Boolean = false,                        //true:数据内部获取（用户分享表同步） false: 接口获取
    var http_scene_type: String? = null,
    var http_source_id: String? = null,
    var activity_id: String? = null,
    var game_name: String? = null,
    var package_id: String? = null,                             //智慧粉笔玩-竞猜项目-versionId，用于跳转竞猜项目PackageId
    var pak_type: String? = null,                               //智慧粉笔玩-竞猜类型-1:竞猜项目，2&3:大满贯
    var receiver_id: String? = null,                            //转发消息用户ID
    var fileUrl: String? = null,                                //文件路劲
    var fileName: String? = null,                               //文件名
    var fileType: String? = null,                               //文件后缀名
    var gameId: String? = null                                  //智慧粉笔玩-手机短信验证分享游戏ID
) : Serializable {

    /**
     * Other names some callers use for isPhoto and isZhiBo.
     */
    var photo: Boolean
        // Reads and writes isPhoto directly, so both names always agree; Java callers see
        // getPhotoFlag and setPhotoFlag.
        @JvmName("getPhotoFlag") get() = isPhoto
        @JvmName("setPhotoFlag") set(value) {
            isPhoto = value
        }

    var zhiBo: Boolean
        // Follows the same pattern as photo, backed by isZhiBo; Java callers see getZhiBoFlag and
        // setZhiBoFlag.
        @JvmName("getZhiBoFlag") get() = isZhiBo
        @JvmName("setZhiBoFlag") set(value) {
            isZhiBo = value
        }

    // Gets its own JVM name because the getter of the isPhoto property already takes the JVM
    // signature isPhoto().
    @JvmName("isPhotoFlag")
    fun isPhoto(): Boolean = isPhoto

    /**
     * 新版跳转地址信息
     */
    class UrlDic(var type: String, var title: String?, var url: String?, var image: String?) {
        /**
         * Starts equal to type but is a separate var, so a later change to one does not change the
         * other.
         */
        var link_type: String = type
    }
}
