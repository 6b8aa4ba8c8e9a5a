/*
 * Gives ObjectBox the description of RecordTargetBean, a type with two stored columns: the long id
 * and a String dataJson. The getters hand out static fields. RecordTargetBeanCursor.Factory makes
 * the cursors that write rows, and RecordTargetBeanIdGetter reads the id that
 * RecordTargetBeanCursor passes on each put.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "RecordTargetBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecordTargetBean_ implements EntityInfo<RecordTargetBean> {

    public static final String __DB_NAME = "RecordTargetBean";

    public static final int __ENTITY_ID = 28;

    public static final String __ENTITY_NAME = "RecordTargetBean";

    public static final Class<RecordTargetBean> __ENTITY_CLASS = RecordTargetBean.class;

    public static final io.objectbox.internal.CursorFactory<RecordTargetBean> __CURSOR_FACTORY = new RecordTargetBeanCursor.Factory();
    static final RecordTargetBeanIdGetter __ID_GETTER = new RecordTargetBeanIdGetter();

    /**
     * Must stay above id and dataJson, which take it as their entity during static initialization;
     * placed after them, they would receive null.
     */
    public final static RecordTargetBean_ __INSTANCE = new RecordTargetBean_();

    /**
     * Ordinal 0 and property id 1. The true flag makes it the id that __ID_PROPERTY names and that
     * RecordTargetBeanCursor sets after each put.
     */
    public static final io.objectbox.Property<RecordTargetBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * RecordTargetBeanCursor reads this property's id once into a static field and writes the
     * column only when dataJson is not null.
     */
    public static final io.objectbox.Property<RecordTargetBean> dataJson = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "dataJson");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<RecordTargetBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            dataJson
    };

    public static final io.objectbox.Property<RecordTargetBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RecordTargetBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<RecordTargetBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<RecordTargetBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<RecordTargetBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<RecordTargetBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class RecordTargetBeanIdGetter implements io.objectbox.internal.IdGetter<RecordTargetBean> {
        @Override
        public long getId(RecordTargetBean object) {
            return object.getId();
        }
    }

}
