/*
 * Holds one photo's data in public mutable fields with no methods or checks, so any code can read
 * or set them directly. Implementing Serializable lets an instance be written with Java object
 * serialization, which works because every field here is a primitive or a String.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import java.io.Serializable;

public class WBImage implements Serializable {

    public int id;
    public int source;
    public String logo_name;
    /*拍摄者用户名*/
    public String userName;
    /*拍摄者id*/
    public int user_id;
    public int photo_id;
    /*点赞量*/
    public int like_count;
    /*收藏量*/
    public int collection_count;
    /*是否已经点赞*/
    public boolean like;
    public boolean collection;
    /*拍摄地点*/
    public String current;
    /*拍摄地城市*/
    public String cityName;
    /*拍摄时间*/
    public String shooting_time;
    /*照片旋转*/
    public int  rotate;
    public float width;
    public float height;
    public int picId;
    public int type_id;
    public int count;


    public String headImageUrl;


    public String size;
    public String thumb_750;
    public String game_id;

    /**
     * Both flags start false on every new instance, as does down below.
     */
    public boolean isBlurShown = false;
    public boolean isOriginalShown = false;

    public boolean down = false;
    public String geme_name;
    public int group_id;
    public float showSize;
    public String type_name;
    public String thumb_name;
    public String cloud_name;
    public float imageSize;
    public float imageHeight;



}
