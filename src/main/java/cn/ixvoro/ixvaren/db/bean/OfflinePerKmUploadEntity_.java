/*
 * Describes the OfflinePerKmUploadEntity box to ObjectBox: its database name, numeric entity id,
 * cursor factory, id getter and one Property per stored field. The static Property constants also
 * serve as query handles, and __ALL_PROPERTIES lists them in ordinal order. Every EntityInfo
 * getter below just returns one of these constants, so instances carry no state of their own.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OfflinePerKmUploadEntity_ implements EntityInfo<OfflinePerKmUploadEntity> {

// @formatter:off
public static final String __DB_NAME = "OfflinePerKmUploadEntity";

/**
 * Fixed model id for this entity; it has to match the id the store's model uses for
 * OfflinePerKmUploadEntity, or the box will not map.
 */
public static final int __ENTITY_ID = 18;

public static final String __ENTITY_NAME = "OfflinePerKmUploadEntity";

public static final Class<OfflinePerKmUploadEntity> __ENTITY_CLASS = OfflinePerKmUploadEntity.class;

/**
 * ObjectBox calls this factory to build an OfflinePerKmUploadEntityCursor whenever it needs to
 * read or write this entity inside a transaction.
 */
public static final CursorFactory<OfflinePerKmUploadEntity> __CURSOR_FACTORY = new OfflinePerKmUploadEntityCursor.Factory();
@Internal
static final OfflinePerKmUploadEntityIdGetter __ID_GETTER = new OfflinePerKmUploadEntityIdGetter();
/**
 * Created before the Property fields below because each Property takes __INSTANCE as its owner;
 * static initialisers run top to bottom, so moving this line lower would hand them null.
 */
public static final OfflinePerKmUploadEntity_ __INSTANCE = new OfflinePerKmUploadEntity_();

/**
 * After the owner come the ordinal (position in __ALL_PROPERTIES), the model property id, the Java
 * type and the name; the true flag marks id as the primary key, stored under the database name
 * "id".
 */
public static final Property<OfflinePerKmUploadEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final Property<OfflinePerKmUploadEntity> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");

public static final Property<OfflinePerKmUploadEntity> signupId = new Property<>(__INSTANCE, 2, 3, int.class, "signupId");

/**
 * batchId is the only property here that names a converter: NullToEmptyStringConverter, with
 * String as both the stored type and the entity type.
 */
public static final Property<OfflinePerKmUploadEntity> batchId = new Property<>(__INSTANCE, 3, 4, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);

public static final Property<OfflinePerKmUploadEntity> distance = new Property<>(__INSTANCE, 4, 5, double.class, "distance");

public static final Property<OfflinePerKmUploadEntity> serial = new Property<>(__INSTANCE, 5, 6, int.class, "serial");

public static final Property<OfflinePerKmUploadEntity> pace = new Property<>(__INSTANCE, 6, 7, double.class, "pace");

public static final Property<OfflinePerKmUploadEntity> stepJson = new Property<>(__INSTANCE, 7, 8, String.class, "stepJson");

public static final Property<OfflinePerKmUploadEntity> calories = new Property<>(__INSTANCE, 8, 9, double.class, "calories");

public static final Property<OfflinePerKmUploadEntity> locationJson = new Property<>(__INSTANCE, 9, 10, String.class, "locationJson");

public static final Property<OfflinePerKmUploadEntity> climb = new Property<>(__INSTANCE, 10, 11, double.class, "climb");

public static final Property<OfflinePerKmUploadEntity> lastType = new Property<>(__INSTANCE, 11, 12, int.class, "lastType");

public static final Property<OfflinePerKmUploadEntity> time = new Property<>(__INSTANCE, 12, 13, long.class, "time");

public static final Property<OfflinePerKmUploadEntity> upload = new Property<>(__INSTANCE, 13, 14, int.class, "upload");

/**
 * Order must follow the ordinals passed above, 0 through 13, so that position n holds the property
 * whose ordinal is n.
 */
@SuppressWarnings("unchecked")
public static final Property<OfflinePerKmUploadEntity>[] __ALL_PROPERTIES = new Property[]{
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

/**
 * The id property doubles as the key ObjectBox uses to look up and replace existing rows.
 */
public static final Property<OfflinePerKmUploadEntity> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OfflinePerKmUploadEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OfflinePerKmUploadEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflinePerKmUploadEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflinePerKmUploadEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflinePerKmUploadEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Lets ObjectBox read an entity's key without reflection; the cursor's getId goes through this
     * getter, which returns whatever getId() on the entity yields.
     */
    @Internal
    static final class OfflinePerKmUploadEntityIdGetter implements IdGetter<OfflinePerKmUploadEntity> {
        @Override
        public long getId(OfflinePerKmUploadEntity object) {
            return object.getId();
        }
    }

}
