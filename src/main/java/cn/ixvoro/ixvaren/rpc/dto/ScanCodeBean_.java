/*
 * Describes ScanCodeBean to ObjectBox: five properties, with cpId as the id instead of a field
 * called id. ScanCodeBeanCursor copies the property ids of gameId, signupId, isSurfing and time
 * from here into its own static fields. ScanCodeBeanIdGetter reads cpId so the cursor knows which
 * row a put targets.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "ScanCodeBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ScanCodeBean_ implements EntityInfo<ScanCodeBean> {

    public static final String __DB_NAME = "ScanCodeBean";

    public static final int __ENTITY_ID = 29;

    public static final String __ENTITY_NAME = "ScanCodeBean";

    public static final Class<ScanCodeBean> __ENTITY_CLASS = ScanCodeBean.class;

    public static final io.objectbox.internal.CursorFactory<ScanCodeBean> __CURSOR_FACTORY = new ScanCodeBeanCursor.Factory();
    static final ScanCodeBeanIdGetter __ID_GETTER = new ScanCodeBeanIdGetter();

    /**
     * Created before the properties, which take it as their entity; with Java's in-order static
     * initialization they would otherwise get null.
     */
    public final static ScanCodeBean_ __INSTANCE = new ScanCodeBean_();

    public static final io.objectbox.Property<ScanCodeBean> cpId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "cpId", true, "cpId");

    /**
     * Integer rather than int, so gameId may be null, and the cursor then writes nothing for it.
     */
    public static final io.objectbox.Property<ScanCodeBean> gameId = new io.objectbox.Property<>(__INSTANCE, 1, 2, Integer.class, "gameId");

    /**
     * Ordinal 2 but property id 5. The ordinal follows the array below, while the id is the one
     * the model assigned, and the two need not match. Being an int, it is written on every put.
     */
    public static final io.objectbox.Property<ScanCodeBean> signupId = new io.objectbox.Property<>(__INSTANCE, 2, 5, int.class, "signupId");

    public static final io.objectbox.Property<ScanCodeBean> isSurfing = new io.objectbox.Property<>(__INSTANCE, 3, 3, Integer.class, "isSurfing");

    public static final io.objectbox.Property<ScanCodeBean> time = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "time");

    /**
     * Ordered by ordinal 0 to 4, so the property ids run 1, 2, 5, 3, 4.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ScanCodeBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            cpId,
            gameId,
            signupId,
            isSurfing,
            time
    };

    public static final io.objectbox.Property<ScanCodeBean> __ID_PROPERTY = cpId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ScanCodeBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<ScanCodeBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ScanCodeBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ScanCodeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ScanCodeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class ScanCodeBeanIdGetter implements io.objectbox.internal.IdGetter<ScanCodeBean> {
        @Override
        public long getId(ScanCodeBean object) {
            return object.getCpId();
        }
    }

}
