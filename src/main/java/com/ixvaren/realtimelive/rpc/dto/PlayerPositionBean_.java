/*
 * Holds the metadata that the ObjectBox runtime and queries use for PlayerPositionBean. That
 * covers one Property object per stored field, the entity id and names, the id getter and the
 * cursor factory. MyObjectBox.builder registers the singleton __INSTANCE, and each Property points
 * back to it. PlayerPositionBeanCursor copies each Property's id for its writes. The interface
 * methods only return these static values.
 */
package com.ixvaren.realtimelive.rpc.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PlayerPositionBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PlayerPositionBean_ implements EntityInfo<PlayerPositionBean> {

    /**
     * Filled in the static block below, after every Property field exists, so it holds no null
     * entries.
     */
    public static final Property<PlayerPositionBean>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "PlayerPositionBean";
    /**
     * Must equal the entity id given to PlayerPositionBean in MyObjectBox, which is 1.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "PlayerPositionBean";
    public static final Class<PlayerPositionBean> __ENTITY_CLASS = PlayerPositionBean.class;
    public static final CursorFactory<PlayerPositionBean> __CURSOR_FACTORY = new PlayerPositionBeanCursor.Factory();
    /**
     * Package-private so that PlayerPositionBeanCursor can reuse the same getter for its getId.
     */
    static final PlayerPositionBeanIdGetter __ID_GETTER = new PlayerPositionBeanIdGetter();

    /**
     * Java runs static initialisers in textual order, so this instance has to be created before
     * the Property fields below, which pass it to their constructors. If it were declared after
     * them, they would receive null.
     */
    public final static PlayerPositionBean_ __INSTANCE = new PlayerPositionBean_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id used in MyObjectBox and
     * by the cursor, the Java type and the field name. For id they also include the primary-key
     * marker and the database name.
     */
    public static final Property<PlayerPositionBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<PlayerPositionBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<PlayerPositionBean> cert = new Property<>(__INSTANCE, 2, 3, String.class, "cert");

    public static final Property<PlayerPositionBean> cp_at = new Property<>(__INSTANCE, 3, 4, String.class, "cp_at");

    /**
     * cp_mileage is a primitive double, so unlike latitude and longitude it cannot be null and is
     * always written.
     */
    public static final Property<PlayerPositionBean> cp_mileage = new Property<>(__INSTANCE, 4, 5, double.class, "cp_mileage");

    public static final Property<PlayerPositionBean> package_name = new Property<>(__INSTANCE, 5, 6, String.class, "package_name");

    public static final Property<PlayerPositionBean> package_id = new Property<>(__INSTANCE, 6, 7, int.class, "package_id");

    public static final Property<PlayerPositionBean> cp_name = new Property<>(__INSTANCE, 7, 8, String.class, "cp_name");

    public static final Property<PlayerPositionBean> head_img = new Property<>(__INSTANCE, 8, 9, String.class, "head_img");

    public static final Property<PlayerPositionBean> no = new Property<>(__INSTANCE, 9, 10, String.class, "no");

    public static final Property<PlayerPositionBean> sex = new Property<>(__INSTANCE, 10, 11, int.class, "sex");

    public static final Property<PlayerPositionBean> age_sex_order = new Property<>(__INSTANCE, 11, 12, int.class, "age_sex_order");

    public static final Property<PlayerPositionBean> age_order = new Property<>(__INSTANCE, 12, 13, int.class, "age_order");

    public static final Property<PlayerPositionBean> age_range = new Property<>(__INSTANCE, 13, 14, String.class, "age_range");

    public static final Property<PlayerPositionBean> sign_id = new Property<>(__INSTANCE, 14, 15, int.class, "sign_id");

    public static final Property<PlayerPositionBean> status = new Property<>(__INSTANCE, 15, 16, int.class, "status");

    public static final Property<PlayerPositionBean> order = new Property<>(__INSTANCE, 16, 17, int.class, "order");

    public static final Property<PlayerPositionBean> result_qiang = new Property<>(__INSTANCE, 17, 18, String.class, "result_qiang");

    public static final Property<PlayerPositionBean> result_jing = new Property<>(__INSTANCE, 18, 19, String.class, "result_jing");

    public static final Property<PlayerPositionBean> time_used = new Property<>(__INSTANCE, 19, 20, String.class, "time_used");

    public static final Property<PlayerPositionBean> sex_name = new Property<>(__INSTANCE, 20, 21, String.class, "sex_name");

    public static final Property<PlayerPositionBean> status_name = new Property<>(__INSTANCE, 21, 22, String.class, "status_name");

    public static final Property<PlayerPositionBean> prefix = new Property<>(__INSTANCE, 22, 23, String.class, "prefix");

    public static final Property<PlayerPositionBean> username = new Property<>(__INSTANCE, 23, 24, String.class, "username");

    public static final Property<PlayerPositionBean> order_id = new Property<>(__INSTANCE, 24, 25, int.class, "order_id");

    public static final Property<PlayerPositionBean> created_at = new Property<>(__INSTANCE, 25, 26, String.class, "created_at");

    public static final Property<PlayerPositionBean> updated_at = new Property<>(__INSTANCE, 26, 27, String.class, "updated_at");

    public static final Property<PlayerPositionBean> IMEI = new Property<>(__INSTANCE, 27, 28, int.class, "IMEI");

    public static final Property<PlayerPositionBean> time = new Property<>(__INSTANCE, 28, 29, long.class, "time");

    /**
     * Declared as a boxed Double, so a missing coordinate can be held as null; the cursor then
     * skips it.
     */
    public static final Property<PlayerPositionBean> latitude = new Property<>(__INSTANCE, 29, 30, Double.class, "latitude");

    public static final Property<PlayerPositionBean> longitude = new Property<>(__INSTANCE, 30, 31, Double.class, "longitude");

    public static final Property<PlayerPositionBean> speed = new Property<>(__INSTANCE, 31, 32, String.class, "speed");

    public static final Property<PlayerPositionBean> height = new Property<>(__INSTANCE, 32, 33, String.class, "height");

    public static final Property<PlayerPositionBean> electric = new Property<>(__INSTANCE, 33, 34, String.class, "electric");

    public static final Property<PlayerPositionBean> gameId = new Property<>(__INSTANCE, 34, 35, int.class, "gameId");

    public static final Property<PlayerPositionBean> userId = new Property<>(__INSTANCE, 35, 36, long.class, "userId");
    /**
     * getIdProperty returns this alias of id.
     */
    public static final Property<PlayerPositionBean> __ID_PROPERTY = id;

    static {
        // Entries follow the ordinal argument, 0 for id through 35 for userId, so each Property's
        // array index equals its first constructor number.
        __ALL_PROPERTIES = new Property[]{
                id,
                name,
                cert,
                cp_at,
                cp_mileage,
                package_name,
                package_id,
                cp_name,
                head_img,
                no,
                sex,
                age_sex_order,
                age_order,
                age_range,
                sign_id,
                status,
                order,
                result_qiang,
                result_jing,
                time_used,
                sex_name,
                status_name,
                prefix,
                username,
                order_id,
                created_at,
                updated_at,
                IMEI,
                time,
                latitude,
                longitude,
                speed,
                height,
                electric,
                gameId,
                userId
        };
    }

    @Override
    public Property<PlayerPositionBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PlayerPositionBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PlayerPositionBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns a literal instead of __ENTITY_NAME, so a rename has to change both.
        return "PlayerPositionBean";
    }

    @Override
    public int getEntityId() {
        // Likewise a literal, which has to match __ENTITY_ID and the entity id 1 in MyObjectBox.
        return 1;
    }

    @Override
    public IdGetter<PlayerPositionBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlayerPositionBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. PlayerPositionBeanCursor.getId goes through this
     * class, so it returns whatever the entity's getId holds, before or after put has set it.
     */
    @Internal
    static final class PlayerPositionBeanIdGetter implements IdGetter<PlayerPositionBean> {
        @Override
        public long getId(PlayerPositionBean object) {
            return object.getId();
        }
    }
}
