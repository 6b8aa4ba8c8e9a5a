/*
 * Describes the GetsaishiBean entity to ObjectBox: its names, model entity id 5, the id getter,
 * the cursor factory and one Property per stored field. Each Property pairs an ordinal with a
 * model id and a type; converted fields also name the converter and the in-memory type.
 * GetsaishiBeanCursor reads these ids when it builds its static id table. Static fields initialize
 * top to bottom, so __INSTANCE exists before the Property constants that take it as their first
 * argument.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.FileDownloadEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.FinishEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LivingEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.SaiShisEntityConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties for entity "GetsaishiBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GetsaishiBean_ implements EntityInfo<GetsaishiBean> {

    /**
     * Must stay equal to the literals returned by getDbName and getEntityName, which do not read
     * these constants.
     */
    public static final String __DB_NAME = "GetsaishiBean";

    /**
     * Model entity id; getEntityId returns the literal 5, so both must change together.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "GetsaishiBean";

    public static final Class<GetsaishiBean> __ENTITY_CLASS = GetsaishiBean.class;

    /**
     * Single shared factory through which GetsaishiBeanCursor instances are created.
     */
    public static final CursorFactory<GetsaishiBean> __CURSOR_FACTORY = new GetsaishiBeanCursor.Factory();

    /**
     * Package-private so GetsaishiBeanCursor can cache it as its ID_GETTER.
     */
    static final GetsaishiBeanIdGetter __ID_GETTER = new GetsaishiBeanIdGetter();

    /**
     * Declared ahead of every Property so it is already non-null when they are built during class
     * initialization.
     */
    public final static GetsaishiBean_ __INSTANCE = new GetsaishiBean_();

    /**
     * Arguments are entity info, ordinal, model id, type, name, id flag and db name; true marks
     * this as the id property, whose value put sends as the key.
     */
    public final static Property<GetsaishiBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as String but held as ArrayList; FileDownloadEntityConverter maps between the two,
     * and GetsaishiBeanCursor uses the same converter when writing.
     */
    public final static Property<GetsaishiBean> fileList = new Property<>(__INSTANCE, 1, 20, String.class, "fileList", false, "fileList", FileDownloadEntityConverter.class, ArrayList.class);

    public final static Property<GetsaishiBean> finish = new Property<>(__INSTANCE, 2, 21, String.class, "finish", false, "finish", FinishEntityConverter.class, List.class);

    /**
     * Model ids do not follow ordinals: here ordinal 3 has id 2, and the cursor passes the id, not
     * the ordinal.
     */
    public final static Property<GetsaishiBean> game_time_continue = new Property<>(__INSTANCE, 3, 2, String.class, "game_time_continue");

    public final static Property<GetsaishiBean> image = new Property<>(__INSTANCE, 4, 3, String.class, "image");

    /**
     * boolean properties are written by the cursor as 1 or 0.
     */
    public final static Property<GetsaishiBean> isShowPhoto = new Property<>(__INSTANCE, 5, 4, boolean.class, "isShowPhoto");

    public final static Property<GetsaishiBean> is_today = new Property<>(__INSTANCE, 6, 5, boolean.class, "is_today");

    public final static Property<GetsaishiBean> lingwu = new Property<>(__INSTANCE, 7, 6, String.class, "lingwu");

    public final static Property<GetsaishiBean> list = new Property<>(__INSTANCE, 8, 22, String.class, "list", false, "list", SaiShisEntityConverter.class, List.class);

    /**
     * Declared int, and the cursor writes it through a long slot.
     */
    public final static Property<GetsaishiBean> game_id = new Property<>(__INSTANCE, 9, 7, int.class, "game_id");

    public final static Property<GetsaishiBean> game_name = new Property<>(__INSTANCE, 10, 8, String.class, "game_name");

    public final static Property<GetsaishiBean> full_game_name = new Property<>(__INSTANCE, 11, 9, String.class, "full_game_name");

    /**
     * List of strings stored without a converter; the cursor writes it with collectStringList.
     */
    public final static Property<GetsaishiBean> msg = new Property<>(__INSTANCE, 12, 10, List.class, "msg");

    public final static Property<GetsaishiBean> optno = new Property<>(__INSTANCE, 13, 11, String.class, "optno");

    public final static Property<GetsaishiBean> result_list = new Property<>(__INSTANCE, 14, 12, String.class, "result_list");

    public final static Property<GetsaishiBean> route = new Property<>(__INSTANCE, 15, 13, String.class, "route");

    /**
     * Model id 31 lies outside the run of its neighbours; the cursor and queries go by this id.
     */
    public final static Property<GetsaishiBean> choose = new Property<>(__INSTANCE, 16, 31, String.class, "choose");

    /**
     * Boxed Boolean, so it can be null, and the cursor then leaves it unwritten.
     */
    public final static Property<GetsaishiBean> shequ = new Property<>(__INSTANCE, 17, 14, Boolean.class, "shequ");

    public final static Property<GetsaishiBean> sign_url = new Property<>(__INSTANCE, 18, 15, String.class, "sign_url");

    public final static Property<GetsaishiBean> poster_img = new Property<>(__INSTANCE, 19, 16, String.class, "poster_img");

    public final static Property<GetsaishiBean> is_sign = new Property<>(__INSTANCE, 20, 19, boolean.class, "is_sign");

    /**
     * Boxed Integer; a null value is left unwritten by the cursor.
     */
    public final static Property<GetsaishiBean> living = new Property<>(__INSTANCE, 21, 23, Integer.class, "living");

    /**
     * A single LivingData object, not a list, stored as String through LivingEntityConverter.
     */
    public final static Property<GetsaishiBean> living_data = new Property<>(__INSTANCE, 22, 24, String.class, "living_data", false, "living_data", LivingEntityConverter.class, LivingData.class);

    public final static Property<GetsaishiBean> game_start = new Property<>(__INSTANCE, 23, 25, String.class, "game_start");

    public final static Property<GetsaishiBean> sign_end = new Property<>(__INSTANCE, 24, 26, String.class, "sign_end");

    public final static Property<GetsaishiBean> sign_start = new Property<>(__INSTANCE, 25, 27, String.class, "sign_start");

    public final static Property<GetsaishiBean> team_url = new Property<>(__INSTANCE, 26, 29, String.class, "team_url");

    /**
     * Entries are in ordinal order, so index i holds the property with ordinal i, from 0 for id to
     * 26 for team_url.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GetsaishiBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            fileList,
            finish,
            game_time_continue,
            image,
            isShowPhoto,
            is_today,
            lingwu,
            list,
            game_id,
            game_name,
            full_game_name,
            msg,
            optno,
            result_list,
            route,
            choose,
            shequ,
            sign_url,
            poster_img,
            is_sign,
            living,
            living_data,
            game_start,
            sign_end,
            sign_start,
            team_url
    };

    /**
     * Same object as id; getIdProperty returns it.
     */
    public final static Property<GetsaishiBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "GetsaishiBean";
    }

    @Override
    public Class<GetsaishiBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "GetsaishiBean";
    }

    @Override
    public Property<GetsaishiBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GetsaishiBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GetsaishiBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GetsaishiBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    /**
     * Reads the key from getId, the value GetsaishiBeanCursor.put sends and then overwrites with
     * the assigned id.
     */
    static final class GetsaishiBeanIdGetter implements IdGetter<GetsaishiBean> {
        @Override
        public long getId(GetsaishiBean object) {
            return object.getId();
        }
    }


}
