/*
 * Describes UpLoadBean to ObjectBox: eleven properties mixing Strings, a nullable Long time,
 * double longitude and latitude, and long signup_id and id. UpLoadBeanCursor copies the property
 * ids of ten of them into static fields. It spreads one put over three native calls: the first is
 * flagged first, the last is flagged complete, and only the last carries the id. The getters
 * return static fields, and UpLoadBeanIdGetter reads getId for the store.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "UpLoadBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UpLoadBean_ implements EntityInfo<UpLoadBean> {

    public static final String __DB_NAME = "UpLoadBean";

    public static final int __ENTITY_ID = 30;

    public static final String __ENTITY_NAME = "UpLoadBean";

    public static final Class<UpLoadBean> __ENTITY_CLASS = UpLoadBean.class;

    public static final io.objectbox.internal.CursorFactory<UpLoadBean> __CURSOR_FACTORY = new UpLoadBeanCursor.Factory();
    static final UpLoadBeanIdGetter __ID_GETTER = new UpLoadBeanIdGetter();

    /**
     * Declared before the properties because each takes it as its entity and Java runs static
     * initializers top to bottom.
     */
    public final static UpLoadBean_ __INSTANCE = new UpLoadBean_();

    public static final io.objectbox.Property<UpLoadBean> RLID = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "RLID");

    /**
     * Long, not long, so time can be null; UpLoadBeanCursor then passes property id 0 with a value
     * of 0, and nothing is stored for it.
     */
    public static final io.objectbox.Property<UpLoadBean> time = new io.objectbox.Property<>(__INSTANCE, 1, 2, Long.class, "time");

    public static final io.objectbox.Property<UpLoadBean> api_token = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "api_token");

    /**
     * Primitive double, as is latitude, so UpLoadBeanCursor writes both on every put: longitude in
     * the middle call, latitude in the last.
     */
    public static final io.objectbox.Property<UpLoadBean> longitude = new io.objectbox.Property<>(__INSTANCE, 3, 4, double.class, "longitude");

    public static final io.objectbox.Property<UpLoadBean> latitude = new io.objectbox.Property<>(__INSTANCE, 4, 5, double.class, "latitude");

    public static final io.objectbox.Property<UpLoadBean> tag = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "tag");

    /**
     * Ordinal 6 but property id 12, so code must address this column by its .id, as the cursor
     * does, and not by the ordinal.
     */
    public static final io.objectbox.Property<UpLoadBean> signup_id = new io.objectbox.Property<>(__INSTANCE, 6, 12, long.class, "signup_id");

    public static final io.objectbox.Property<UpLoadBean> electric = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "electric");

    public static final io.objectbox.Property<UpLoadBean> speed = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "speed");

    public static final io.objectbox.Property<UpLoadBean> height = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "height");

    /**
     * The id property, at ordinal 10; a value of 0 on put makes the store assign a new id.
     */
    public static final io.objectbox.Property<UpLoadBean> id = new io.objectbox.Property<>(__INSTANCE, 10, 11, long.class, "id", true, "id");

    /**
     * Array order must follow the ordinals 0 to 10 given in the constructors.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<UpLoadBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            RLID,
            time,
            api_token,
            longitude,
            latitude,
            tag,
            signup_id,
            electric,
            speed,
            height,
            id
    };

    /**
     * Must name the same property that carries the true flag, id.
     */
    public static final io.objectbox.Property<UpLoadBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UpLoadBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<UpLoadBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UpLoadBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UpLoadBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UpLoadBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the value that UpLoadBeanCursor passes with its final call and then overwrites with
     * the id the store assigns.
     */
    static final class UpLoadBeanIdGetter implements io.objectbox.internal.IdGetter<UpLoadBean> {
        @Override
        public long getId(UpLoadBean object) {
            return object.getId();
        }
    }

}
