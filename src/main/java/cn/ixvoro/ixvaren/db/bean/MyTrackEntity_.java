/*
 * Describes MyTrackEntity to ObjectBox with entity id 17 and four properties: signupId is the id
 * property and pathLine is a converted list. MyTrackEntityCursor reads its model ids from these
 * Property constants. The id getter reads signupId, so the key put sends and the declared id
 * property are the same field. __INSTANCE is declared before the properties because each one takes
 * it during class initialization.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.LocationOVConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Properties for entity "MyTrackEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MyTrackEntity_ implements EntityInfo<MyTrackEntity> {

    public static final String __DB_NAME = "MyTrackEntity";

    /**
     * Matches the literal returned by getEntityId; change both together.
     */
    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "MyTrackEntity";

    public static final Class<MyTrackEntity> __ENTITY_CLASS = MyTrackEntity.class;

    public static final CursorFactory<MyTrackEntity> __CURSOR_FACTORY = new MyTrackEntityCursor.Factory();

    static final MyTrackEntityIdGetter __ID_GETTER = new MyTrackEntityIdGetter();

    public final static MyTrackEntity_ __INSTANCE = new MyTrackEntity_();

    /**
     * Ordinal 0 but model id 2; the true flag makes it the id property, and put uses its value as
     * the key.
     */
    public final static Property<MyTrackEntity> signupId = new Property<>(__INSTANCE, 0, 2, long.class, "signupId", true, "signupId");

    /**
     * Stored as String, held as a CopyOnWriteArrayList; the cursor converts it with
     * LocationOVConverter.
     */
    public final static Property<MyTrackEntity> pathLine = new Property<>(__INSTANCE, 1, 5, String.class, "pathLine", false, "pathLine", LocationOVConverter.class, CopyOnWriteArrayList.class);

    public final static Property<MyTrackEntity> optimizedPointCount = new Property<>(__INSTANCE, 2, 6, int.class, "optimizedPointCount");

    public final static Property<MyTrackEntity> lastId = new Property<>(__INSTANCE, 3, 7, long.class, "lastId");

    /**
     * Listed in ordinal order 0 to 3, so the index of each entry equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MyTrackEntity>[] __ALL_PROPERTIES = new Property[]{
            signupId,
            pathLine,
            optimizedPointCount,
            lastId
    };

    public final static Property<MyTrackEntity> __ID_PROPERTY = signupId;

    @Override
    public String getEntityName() {
        return "MyTrackEntity";
    }

    @Override
    public Class<MyTrackEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "MyTrackEntity";
    }

    @Override
    public Property<MyTrackEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MyTrackEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MyTrackEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MyTrackEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    /**
     * Returns signupId, the field put sends as the key and then overwrites with the assigned id.
     */
    static final class MyTrackEntityIdGetter implements IdGetter<MyTrackEntity> {
        @Override
        public long getId(MyTrackEntity object) {
            return object.getSignupId();
        }
    }


}
