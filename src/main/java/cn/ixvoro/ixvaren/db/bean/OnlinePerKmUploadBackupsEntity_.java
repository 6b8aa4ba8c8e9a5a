/*
 * Describes the OnlinePerKmUploadBackupsEntity schema to ObjectBox: its names, entity id, one
 * Property per field, the id getter and the cursor factory. Static fields are set in source order,
 * so __INSTANCE precedes the properties that take it, and the properties precede __ALL_PROPERTIES.
 * Each property's stored id is its ordinal plus one, from id at ordinal 0 with id 1 to upload at
 * ordinal 13 with id 14.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OnlinePerKmUploadBackupsEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OnlinePerKmUploadBackupsEntity_ implements EntityInfo<OnlinePerKmUploadBackupsEntity> {

    public static final String __DB_NAME = "OnlinePerKmUploadBackupsEntity";
    /**
     * Kept equal to the value that getEntityId returns.
     */
    public static final int __ENTITY_ID = 33;
    public static final String __ENTITY_NAME = "OnlinePerKmUploadBackupsEntity";
    public static final Class<OnlinePerKmUploadBackupsEntity> __ENTITY_CLASS = OnlinePerKmUploadBackupsEntity.class;
    /**
     * Must stay above the Property fields, which receive it in their constructors.
     */
    public static final OnlinePerKmUploadBackupsEntity_ __INSTANCE = new OnlinePerKmUploadBackupsEntity_();

    @Override
    public String getEntityName() {
        return "OnlinePerKmUploadBackupsEntity";
    }

    @Override
    public Class<OnlinePerKmUploadBackupsEntity> getEntityClass() {
        return OnlinePerKmUploadBackupsEntity.class;
    }

    @Override
    public int getEntityId() {
        return 33;
    }

    @Override
    public IdGetter<OnlinePerKmUploadBackupsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Ordinal 0 and stored id 1; the true flag makes it the key property that the id getter reads.
     */
    public final static Property<OnlinePerKmUploadBackupsEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<OnlinePerKmUploadBackupsEntity> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");
    public final static Property<OnlinePerKmUploadBackupsEntity> signupId = new Property<>(__INSTANCE, 2, 3, int.class, "signupId");
    /**
     * Carries the NullToEmptyStringConverter that the cursor applies to batchId when batchId is
     * non-null.
     */
    public final static Property<OnlinePerKmUploadBackupsEntity> batchId = new Property<>(__INSTANCE, 3, 4, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);
    /**
     * distance, pace, calories and climb are doubles; put writes distance in its first call and
     * the other three in its second.
     */
    public final static Property<OnlinePerKmUploadBackupsEntity> distance = new Property<>(__INSTANCE, 4, 5, double.class, "distance");
    public final static Property<OnlinePerKmUploadBackupsEntity> serial = new Property<>(__INSTANCE, 5, 6, int.class, "serial");
    public final static Property<OnlinePerKmUploadBackupsEntity> pace = new Property<>(__INSTANCE, 6, 7, double.class, "pace");
    public final static Property<OnlinePerKmUploadBackupsEntity> stepJson = new Property<>(__INSTANCE, 7, 8, String.class, "stepJson");
    public final static Property<OnlinePerKmUploadBackupsEntity> calories = new Property<>(__INSTANCE, 8, 9, double.class, "calories");

    public final static Property<OnlinePerKmUploadBackupsEntity> locationJson = new Property<>(__INSTANCE, 9, 10, String.class, "locationJson");
    public final static Property<OnlinePerKmUploadBackupsEntity> climb = new Property<>(__INSTANCE, 10, 11, double.class, "climb");
    public final static Property<OnlinePerKmUploadBackupsEntity> lastType = new Property<>(__INSTANCE, 11, 12, int.class, "lastType");
    /**
     * The only long field besides id; put writes it in the first long slot of collect313311.
     */
    public final static Property<OnlinePerKmUploadBackupsEntity> time = new Property<>(__INSTANCE, 12, 13, long.class, "time");
    public final static Property<OnlinePerKmUploadBackupsEntity> upload = new Property<>(__INSTANCE, 13, 14, int.class, "upload");

    @Override
    public Property<OnlinePerKmUploadBackupsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OnlinePerKmUploadBackupsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "OnlinePerKmUploadBackupsEntity";
    }

    @Override
    public CursorFactory<OnlinePerKmUploadBackupsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Listed in ordinal order, 0 through 13; getAllProperties returns this array itself.
     */
    public final static Property<OnlinePerKmUploadBackupsEntity>[] __ALL_PROPERTIES = new Property[]{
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
            upload
    };
    public final static Property<OnlinePerKmUploadBackupsEntity> __ID_PROPERTY = id;
    /**
     * Also read into the cursor's ID_GETTER, to which the cursor's getId delegates.
     */
    final static OnlinePerKmUploadBackupsEntity_.OnlinePerKmUploadBackupsEntityIdGetter __ID_GETTER = new OnlinePerKmUploadBackupsEntity_.OnlinePerKmUploadBackupsEntityIdGetter();
    /**
     * Returned by getCursorFactory, so the store can open OnlinePerKmUploadBackupsEntityCursor
     * instances on a transaction.
     */
    public final static CursorFactory<OnlinePerKmUploadBackupsEntity> __CURSOR_FACTORY = new OnlinePerKmUploadBackupsEntityCursor.Factory();

    /**
     * Returns the entity's own id, which put also sends as the record key.
     */
    static final class OnlinePerKmUploadBackupsEntityIdGetter implements IdGetter<OnlinePerKmUploadBackupsEntity> {
        @Override
        public long getId(OnlinePerKmUploadBackupsEntity object) {
            return object.getId();
        }
    }
}
