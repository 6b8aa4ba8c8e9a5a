/*
 * Describes the RescueWorkerBean entity to ObjectBox: its names, entity id, one Property per
 * stored field, the id getter and the cursor factory. The store reads these through the EntityInfo
 * getters, queries use the static Property fields, and RescueWorkerBeanCursor takes its property
 * ids and id getter from here. Static fields initialize top to bottom, so __INSTANCE must stay
 * above the Property fields that pass it in, or they would receive null.
 */
package com.ixvaren.realtimelive.rpc.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RescueWorkerBean". Can be used for QueryBuilder and for referencing DB names.
 * 
 */
public final class RescueWorkerBean_ implements EntityInfo<RescueWorkerBean> {
    public static final String __DB_NAME = "RescueWorkerBean";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "RescueWorkerBean";

    public static final Class<RescueWorkerBean> __ENTITY_CLASS = RescueWorkerBean.class;

    public static final CursorFactory<RescueWorkerBean> __CURSOR_FACTORY = new RescueWorkerBeanCursor.Factory();

    static final RescueWorkerBeanIdGetter __ID_GETTER = new RescueWorkerBeanIdGetter();

    public final static RescueWorkerBean_ __INSTANCE = new RescueWorkerBean_();

    /**
     * Property arguments are the entity, the ordinal and the property id. The id property also
     * gets true to mark it as the id, plus its database name.
     */
    public final static Property<RescueWorkerBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The cursor uses the third argument, so username is written under id 10 while its ordinal is
     * 1. Changing the id changes the slot put writes to.
     */
    public final static Property<RescueWorkerBean> username = new Property<>(__INSTANCE, 1, 10, String.class, "username");

    public final static Property<RescueWorkerBean> head_img = new Property<>(__INSTANCE, 2, 9, String.class, "head_img");

    public final static Property<RescueWorkerBean> mobile = new Property<>(__INSTANCE, 3, 3, String.class, "mobile");

    public final static Property<RescueWorkerBean> gameId = new Property<>(__INSTANCE, 4, 4, int.class, "gameId");

    public final static Property<RescueWorkerBean> package_id = new Property<>(__INSTANCE, 5, 5, int.class, "package_id");

    public final static Property<RescueWorkerBean> userId = new Property<>(__INSTANCE, 6, 6, long.class, "userId");

    public final static Property<RescueWorkerBean> latitude = new Property<>(__INSTANCE, 7, 7, double.class, "latitude");

    public final static Property<RescueWorkerBean> longitude = new Property<>(__INSTANCE, 8, 8, double.class, "longitude");

    /**
     * Listed in ordinal order, 0 to 8. getAllProperties returns this same array rather than a
     * copy, so a change to it is seen by every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RescueWorkerBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            username,
            head_img,
            mobile,
            gameId,
            package_id,
            userId,
            latitude,
            longitude
    };

    public final static Property<RescueWorkerBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RescueWorkerBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RescueWorkerBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RescueWorkerBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RescueWorkerBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RescueWorkerBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity. RescueWorkerBeanCursor.getId relies on this getter.
     */
    static final class RescueWorkerBeanIdGetter implements IdGetter<RescueWorkerBean> {
        @Override
        public long getId(RescueWorkerBean object) {
            return object.getId();
        }
    }

}
