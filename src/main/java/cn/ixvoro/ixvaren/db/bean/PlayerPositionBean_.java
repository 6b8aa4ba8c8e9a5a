/*
 * Describes the PlayerPositionBean entity to ObjectBox: its database name, entity ID 25, the Java
 * class, one Property per stored field, the ID getter and the cursor factory. The Property
 * constants also serve as query handles, and PlayerPositionBeanCursor reads each one's numeric id
 * to tag values during put. The EntityInfo getters return these static values. The class therefore
 * keeps no per-instance state, and every Property and cursor shares the single __INSTANCE.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties. Can be passed to query conditions.
 */
public final class PlayerPositionBean_ implements EntityInfo<PlayerPositionBean> {

    /**
     * The database name, entity name and entity ID are repeated as literals in getDbName,
     * getEntityName and getEntityId, so a change here must be mirrored there.
     */
    public static final String __DB_NAME = "PlayerPositionBean";
    public static final int __ENTITY_ID = 25;
    public static final String __ENTITY_NAME = "PlayerPositionBean";
    public static final Class<PlayerPositionBean> __ENTITY_CLASS = PlayerPositionBean.class;

    public static final CursorFactory<PlayerPositionBean> __CURSOR_FACTORY = new PlayerPositionBeanCursor.Factory();

    /**
     * The cursor copies this exact instance into its own ID_GETTER constant.
     */
    static final PlayerPositionBeanIdGetter __ID_GETTER = new PlayerPositionBeanIdGetter();

    /**
     * Declared before the properties so each Property constructor below receives a non-null owner
     * during static initialisation; moving it below them would hand them null.
     */
    public static final PlayerPositionBean_ __INSTANCE = new PlayerPositionBean_();

    /**
     * Arguments are owner, ordinal, property ID, Java type and name. For id, the extra true marks
     * it as the ID property and the last string is its database name. The ordinal is the position
     * in __ALL_PROPERTIES, while the property ID is the value the cursor writes with.
     */
    public static final Property<PlayerPositionBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PlayerPositionBean> name = new Property<>(__INSTANCE,
            1, 2, String.class, "name");
    public static final Property<PlayerPositionBean> cert = new Property<>(__INSTANCE,
            2, 3, String.class, "cert");
    public static final Property<PlayerPositionBean> cp_at = new Property<>(__INSTANCE,
            3, 4, String.class, "cp_at");
    /**
     * Declared as a primitive double, so the cursor writes it in a numeric slot without any null
     * check.
     */
    public static final Property<PlayerPositionBean> cp_mileage = new Property<>(__INSTANCE,
            4, 5, double.class, "cp_mileage");
    public static final Property<PlayerPositionBean> package_name = new Property<>(__INSTANCE,
            5, 6, String.class, "package_name");
    public static final Property<PlayerPositionBean> package_id = new Property<>(__INSTANCE,
            6, 7, int.class, "package_id");
    public static final Property<PlayerPositionBean> cp_name = new Property<>(__INSTANCE,
            7, 8, String.class, "cp_name");
    public static final Property<PlayerPositionBean> head_img = new Property<>(__INSTANCE,
            8, 9, String.class, "head_img");
    public static final Property<PlayerPositionBean> no = new Property<>(__INSTANCE,
            9, 10, String.class, "no");
    public static final Property<PlayerPositionBean> sex = new Property<>(__INSTANCE,
            10, 11, int.class, "sex");
    public static final Property<PlayerPositionBean> age_sex_order = new Property<>(__INSTANCE,
            11, 12, int.class, "age_sex_order");
    public static final Property<PlayerPositionBean> age_order = new Property<>(__INSTANCE,
            12, 13, int.class, "age_order");
    public static final Property<PlayerPositionBean> age_range = new Property<>(__INSTANCE,
            13, 14, String.class, "age_range");
    public static final Property<PlayerPositionBean> sign_id = new Property<>(__INSTANCE,
            14, 15, int.class, "sign_id");
    public static final Property<PlayerPositionBean> status = new Property<>(__INSTANCE,
            15, 16, int.class, "status");
    public static final Property<PlayerPositionBean> order = new Property<>(__INSTANCE,
            16, 17, int.class, "order");
    public static final Property<PlayerPositionBean> result_qiang = new Property<>(__INSTANCE,
            17, 18, String.class, "result_qiang");
    public static final Property<PlayerPositionBean> result_jing = new Property<>(__INSTANCE,
            18, 19, String.class, "result_jing");
    public static final Property<PlayerPositionBean> time_used = new Property<>(__INSTANCE,
            19, 20, String.class, "time_used");
    /**
     * From here on the property ID runs two ahead of the ordinal: ordinal 20 maps to ID 22, and no
     * property in this class uses ID 21. IDs must therefore be taken from this file, never
     * computed from ordinals.
     */
    public static final Property<PlayerPositionBean> sex_name = new Property<>(__INSTANCE,
            20, 22, String.class, "sex_name");
    public static final Property<PlayerPositionBean> status_name = new Property<>(__INSTANCE,
            21, 23, String.class, "status_name");
    public static final Property<PlayerPositionBean> prefix = new Property<>(__INSTANCE,
            22, 24, String.class, "prefix");
    public static final Property<PlayerPositionBean> username = new Property<>(__INSTANCE,
            23, 25, String.class, "username");
    public static final Property<PlayerPositionBean> order_id = new Property<>(__INSTANCE,
            24, 26, int.class, "order_id");
    public static final Property<PlayerPositionBean> created_at = new Property<>(__INSTANCE,
            25, 27, String.class, "created_at");
    public static final Property<PlayerPositionBean> updated_at = new Property<>(__INSTANCE,
            26, 28, String.class, "updated_at");
    /**
     * Typed int here, so the cursor passes it together with order_id and gameId.
     */
    public static final Property<PlayerPositionBean> IMEI = new Property<>(__INSTANCE,
            27, 29, int.class, "IMEI");
    /**
     * Apart from id, time and userId are the only long properties, and the cursor sends both in
     * the same collect313311 call.
     */
    public static final Property<PlayerPositionBean> time = new Property<>(__INSTANCE,
            28, 30, long.class, "time");
    /**
     * Both coordinates are doubles, but the cursor writes them in separate calls, with longitude
     * last together with the entity ID.
     */
    public static final Property<PlayerPositionBean> latitude = new Property<>(__INSTANCE,
            29, 31, double.class, "latitude");
    public static final Property<PlayerPositionBean> longitude = new Property<>(__INSTANCE,
            30, 32, double.class, "longitude");
    public static final Property<PlayerPositionBean> speed = new Property<>(__INSTANCE,
            31, 33, String.class, "speed");
    public static final Property<PlayerPositionBean> height = new Property<>(__INSTANCE,
            32, 34, String.class, "height");
    public static final Property<PlayerPositionBean> electric = new Property<>(__INSTANCE,
            33, 35, String.class, "electric");
    public static final Property<PlayerPositionBean> gameId = new Property<>(__INSTANCE,
            34, 36, int.class, "gameId");
    public static final Property<PlayerPositionBean> userId = new Property<>(__INSTANCE,
            35, 37, long.class, "userId");

    /**
     * Entries follow each property's ordinal, from id at 0 to userId at 35, giving 36 in all;
     * ObjectBox receives this array through getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PlayerPositionBean>[] __ALL_PROPERTIES = new Property[]{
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

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final Property<PlayerPositionBean> __ID_PROPERTY = id;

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
        return "PlayerPositionBean";
    }

    @Override
    public String getEntityName() {
        return "PlayerPositionBean";
    }

    @Override
    public Class<PlayerPositionBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 25;
    }

    @Override
    public IdGetter<PlayerPositionBean> getIdGetter() {
        // Hands ObjectBox the same stateless getter the cursor uses.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlayerPositionBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID through the entity's own getter, which lets ObjectBox tell new objects with ID
     * 0 from stored ones.
     */
    public static final class PlayerPositionBeanIdGetter implements IdGetter<PlayerPositionBean> {
        @Override
        public long getId(PlayerPositionBean object) {
            return object.getId();
        }
    }

}
