/*
 * Describes the OnlinePerKmUploadEntity schema to ObjectBox: its entity and database name, entity
 * id 21, the fifteen properties, which of them is the id, how to read an id and which cursor
 * factory to use. The store reads this through the EntityInfo getters.
 * OnlinePerKmUploadEntityCursor takes its property ids and id getter from the static fields here,
 * so adding or renaming a property has to change both classes together.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY_INFO for OnlinePerKmUploadEntity.
 */

public final class OnlinePerKmUploadEntity_ implements EntityInfo<OnlinePerKmUploadEntity> {

    public static final Class<OnlinePerKmUploadEntity> __ENTITY_CLASS = OnlinePerKmUploadEntity.class;
    public static final String __ENTITY_NAME = "OnlinePerKmUploadEntity";
    public static final String __DB_NAME = "OnlinePerKmUploadEntity";
    public static final int __ENTITY_ID = 21;
    /**
     * Reads the id with the entity's getId; the cursor's getId delegates to this same instance.
     */
    static final OnlinePerKmUploadEntityIdGetter __ID_GETTER = new OnlinePerKmUploadEntityIdGetter();

    // Must be initialized before the properties below, which reference it
    public final static OnlinePerKmUploadEntity_ __INSTANCE = new OnlinePerKmUploadEntity_();

    @Override
    public Class<OnlinePerKmUploadEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<OnlinePerKmUploadEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OnlinePerKmUploadEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OnlinePerKmUploadEntity> getIdGetter() {
        return __ID_GETTER;
    }

    static final class OnlinePerKmUploadEntityIdGetter implements IdGetter<OnlinePerKmUploadEntity> {
        @Override
        public long getId(OnlinePerKmUploadEntity object) {
            return object.getId();
        }
    }

    @Override
    public CursorFactory<OnlinePerKmUploadEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The Property arguments are owner, ordinal, schema id, Java type and name. For id, the true
     * flag marks it as the id property and the last argument is its database name.
     */
    public final static Property<OnlinePerKmUploadEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OnlinePerKmUploadEntity> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");

    public final static Property<OnlinePerKmUploadEntity> signupId = new Property<>(__INSTANCE, 2, 3, int.class, "signupId");

    /**
     * batchId, like runningGroupId, names NullToEmptyStringConverter as its converter and String
     * as its stored type, and the cursor applies that converter before storing.
     */
    public final static Property<OnlinePerKmUploadEntity> batchId = new Property<>(__INSTANCE, 3, 4, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);

    public final static Property<OnlinePerKmUploadEntity> distance = new Property<>(__INSTANCE, 4, 5, double.class, "distance");

    public final static Property<OnlinePerKmUploadEntity> serial = new Property<>(__INSTANCE, 5, 6, int.class, "serial");

    public final static Property<OnlinePerKmUploadEntity> pace = new Property<>(__INSTANCE, 6, 7, double.class, "pace");

    /**
     * stepJson and locationJson have no converter, so the cursor stores their strings directly.
     */
    public final static Property<OnlinePerKmUploadEntity> stepJson = new Property<>(__INSTANCE, 7, 8, String.class, "stepJson");

    public final static Property<OnlinePerKmUploadEntity> calories = new Property<>(__INSTANCE, 8, 9, double.class, "calories");

    public final static Property<OnlinePerKmUploadEntity> locationJson = new Property<>(__INSTANCE, 9, 10, String.class, "locationJson");

    public final static Property<OnlinePerKmUploadEntity> climb = new Property<>(__INSTANCE, 10, 11, double.class, "climb");

    public final static Property<OnlinePerKmUploadEntity> lastType = new Property<>(__INSTANCE, 11, 12, int.class, "lastType");

    /**
     * Ordinals run from 0 to 14 and schema ids from 1 to 15, each id one above its ordinal; for
     * example time has ordinal 12 and id 13.
     */
    public final static Property<OnlinePerKmUploadEntity> time = new Property<>(__INSTANCE, 12, 13, long.class, "time");

    public final static Property<OnlinePerKmUploadEntity> upload = new Property<>(__INSTANCE, 13, 14, int.class, "upload");

    public final static Property<OnlinePerKmUploadEntity> runningGroupId = new Property<>(__INSTANCE, 14, 15, String.class, "runningGroupId", false, "runningGroupId", NullToEmptyStringConverter.class, String.class);

    /**
     * Holds every property declared above in ordinal order, and getAllProperties returns this
     * array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OnlinePerKmUploadEntity>[] __ALL_PROPERTIES = new Property[] {
        id,
        gameId,
        signupId,
        batchId,
        distance,
        serial,
        pace,
        stepJson,
        calories,
        locationJson,
        climb,
        lastType,
        time,
        upload,
        runningGroupId
    };

    public final static Property<OnlinePerKmUploadEntity> __ID_PROPERTY = id;

    /**
     * Declared after the properties; getCursorFactory returns it, and its Factory builds
     * OnlinePerKmUploadEntityCursor.
     */
    public static final CursorFactory<OnlinePerKmUploadEntity> __CURSOR_FACTORY = new OnlinePerKmUploadEntityCursor.Factory();
}
