/*
 * Describes the OfflineRunRecordEntity box to ObjectBox: database name, model entity id, cursor
 * factory, id getter and one Property per stored field, including six whose Java values pass
 * through converters. OfflineRunRecordEntityCursor reads __ID_GETTER and each Property's id from
 * here when it writes an entity, so renumbering a property here changes what put writes. The
 * EntityInfo methods simply return the static constants.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.AltitudeOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LatLngConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LocationOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.PaceOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.StepOVConverter;

import com.amap.api.maps.model.LatLng;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.concurrent.CopyOnWriteArrayList;

public final class OfflineRunRecordEntity_ implements EntityInfo<OfflineRunRecordEntity> {

// @formatter:off
public static final String __DB_NAME = "OfflineRunRecordEntity";

/**
 * Fixed model id for this entity; it has to match the entity id in the store's model.
 */
public static final int __ENTITY_ID = 19;

public static final String __ENTITY_NAME = "OfflineRunRecordEntity";

public static final Class<OfflineRunRecordEntity> __ENTITY_CLASS = OfflineRunRecordEntity.class;

/**
 * Supplies the cursor class that contains the put logic for this entity.
 */
public static final CursorFactory<OfflineRunRecordEntity> __CURSOR_FACTORY = new OfflineRunRecordEntityCursor.Factory();
@Internal
static final OfflineRunRecordEntityIdGetter __ID_GETTER = new OfflineRunRecordEntityIdGetter();
/**
 * Declared before the Property constants because each one takes __INSTANCE as its owner, and
 * static fields initialise in textual order.
 */
public static final OfflineRunRecordEntity_ __INSTANCE = new OfflineRunRecordEntity_();

/**
 * Arguments after the owner are ordinal, model property id, Java type and name; true marks the
 * primary key.
 */
public static final Property<OfflineRunRecordEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final Property<OfflineRunRecordEntity> signupId = new Property<>(__INSTANCE, 1, 2, int.class, "signupId");

/**
 * batchId and apiToken pass through NullToEmptyStringConverter, with String as both the stored
 * type and the entity type.
 */
public static final Property<OfflineRunRecordEntity> batchId = new Property<>(__INSTANCE, 2, 3, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);

public static final Property<OfflineRunRecordEntity> gameId = new Property<>(__INSTANCE, 3, 4, int.class, "gameId");

public static final Property<OfflineRunRecordEntity> startTime = new Property<>(__INSTANCE, 4, 5, long.class, "startTime");

public static final Property<OfflineRunRecordEntity> endTime = new Property<>(__INSTANCE, 5, 6, long.class, "endTime");

public static final Property<OfflineRunRecordEntity> duration = new Property<>(__INSTANCE, 6, 7, long.class, "duration");

public static final Property<OfflineRunRecordEntity> distance = new Property<>(__INSTANCE, 7, 8, double.class, "distance");

/**
 * Stored as a String while the entity holds a CopyOnWriteArrayList; LocationOVConverter converts
 * between the two, and the cursor calls it only when the list is non-null.
 */
public static final Property<OfflineRunRecordEntity> pathLine = new Property<>(__INSTANCE, 8, 9, String.class, "pathLine", false, "pathLine", LocationOVConverter.class, CopyOnWriteArrayList.class);

public static final Property<OfflineRunRecordEntity> optimizedPointCount = new Property<>(__INSTANCE, 9, 10, int.class, "optimizedPointCount");

/**
 * startpoint and endpoint are LatLng values kept as Strings through LatLngConverter.
 */
public static final Property<OfflineRunRecordEntity> startpoint = new Property<>(__INSTANCE, 10, 11, String.class, "startpoint", false, "startpoint", LatLngConverter.class, LatLng.class);

public static final Property<OfflineRunRecordEntity> endpoint = new Property<>(__INSTANCE, 11, 12, String.class, "endpoint", false, "endpoint", LatLngConverter.class, LatLng.class);

public static final Property<OfflineRunRecordEntity> uploadCountPerKM = new Property<>(__INSTANCE, 12, 13, int.class, "uploadCountPerKM");

public static final Property<OfflineRunRecordEntity> distribution = new Property<>(__INSTANCE, 13, 14, double.class, "distribution");

public static final Property<OfflineRunRecordEntity> paceList = new Property<>(__INSTANCE, 14, 15, String.class, "paceList", false, "paceList", PaceOVConverter.class, CopyOnWriteArrayList.class);

public static final Property<OfflineRunRecordEntity> step = new Property<>(__INSTANCE, 15, 16, int.class, "step");

public static final Property<OfflineRunRecordEntity> stepList = new Property<>(__INSTANCE, 16, 17, String.class, "stepList", false, "stepList", StepOVConverter.class, CopyOnWriteArrayList.class);

public static final Property<OfflineRunRecordEntity> currentClimb = new Property<>(__INSTANCE, 17, 18, double.class, "currentClimb");

public static final Property<OfflineRunRecordEntity> climb = new Property<>(__INSTANCE, 18, 19, double.class, "climb");

/**
 * Ordinal and property id differ from here on: descent is ordinal 19 but property id 25, so code
 * must use .id for the stored id and the ordinal only for the position in __ALL_PROPERTIES.
 */
public static final Property<OfflineRunRecordEntity> descent = new Property<>(__INSTANCE, 19, 25, double.class, "descent");

/**
 * altitudeList keeps ordinal and id equal at 20; paceList and stepList are handled the same way
 * through their own converters.
 */
public static final Property<OfflineRunRecordEntity> altitudeList = new Property<>(__INSTANCE, 20, 20, String.class, "altitudeList", false, "altitudeList", AltitudeOVConverter.class, CopyOnWriteArrayList.class);

public static final Property<OfflineRunRecordEntity> calorie = new Property<>(__INSTANCE, 21, 21, double.class, "calorie");

/**
 * Booleans declared with boolean.class; the cursor writes them as 1 or 0.
 */
public static final Property<OfflineRunRecordEntity> isFinal = new Property<>(__INSTANCE, 22, 22, boolean.class, "isFinal");

public static final Property<OfflineRunRecordEntity> isUpload = new Property<>(__INSTANCE, 23, 23, boolean.class, "isUpload");

public static final Property<OfflineRunRecordEntity> apiToken = new Property<>(__INSTANCE, 24, 24, String.class, "apiToken", false, "apiToken", NullToEmptyStringConverter.class, String.class);

/**
 * matchRunType is property id 26 and simRunStatus is 28 while their ordinals are 25 and 26, so ids
 * are not contiguous with ordinals.
 */
public static final Property<OfflineRunRecordEntity> matchRunType = new Property<>(__INSTANCE, 25, 26, int.class, "matchRunType");

public static final Property<OfflineRunRecordEntity> simRunStatus = new Property<>(__INSTANCE, 26, 28, int.class, "simRunStatus");

/**
 * Entries must stay in ordinal order 0 through 26, so index n holds the property whose ordinal is
 * n.
 */
@SuppressWarnings("unchecked")
public static final Property<OfflineRunRecordEntity>[] __ALL_PROPERTIES = new Property[]{
    id,
    signupId,
    batchId,
    gameId,
    startTime,
    endTime,
    duration,
    distance,
    pathLine,
    optimizedPointCount,
    startpoint,
    endpoint,
    uploadCountPerKM,
    distribution,
    paceList,
    step,
    stepList,
    currentClimb,
    climb,
    descent,
    altitudeList,
    calorie,
    isFinal,
    isUpload,
    apiToken,
    matchRunType,
    simRunStatus
};

/**
 * The id property is the key that the cursor's closing collect call passes to ObjectBox.
 */
public static final Property<OfflineRunRecordEntity> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OfflineRunRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OfflineRunRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineRunRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineRunRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflineRunRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Used by the cursor's getId; returns the entity's getId() value, which put overwrites with
     * the id ObjectBox assigns.
     */
    @Internal
    static final class OfflineRunRecordEntityIdGetter implements IdGetter<OfflineRunRecordEntity> {
        @Override
        public long getId(OfflineRunRecordEntity object) {
            return object.getId();
        }
    }

}
