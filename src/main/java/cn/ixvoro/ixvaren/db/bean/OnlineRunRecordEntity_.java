/*
 * Describes the OnlineRunRecordEntity type to ObjectBox. Each public static Property pairs a
 * position in __ALL_PROPERTIES with a model property id, a Java type and a stored name, and these
 * fields can be used to build queries on the entity's box. Every Property and the cursor factory
 * are bound to the single __INSTANCE. The overridden getters only return the static values, so
 * ObjectBox can look up the class, names, id property, id getter and cursor factory from one
 * object. List, point and nullable text fields are stored as strings and converted by the
 * converter class named in their Property.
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
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.concurrent.CopyOnWriteArrayList;

public final class OnlineRunRecordEntity_ implements EntityInfo<OnlineRunRecordEntity> {

public static final String __DB_NAME = "OnlineRunRecordEntity";
/**
 * This value and the literal returned by getEntityId must stay equal, because the method does not
 * read this field.
 */
public static final int __ENTITY_ID = 22;
public static final String __ENTITY_NAME = "OnlineRunRecordEntity";
public static final Class<OnlineRunRecordEntity> __ENTITY_CLASS = OnlineRunRecordEntity.class;

/**
 * Each Property below receives __INSTANCE in its constructor. The fields initialize in textual
 * order, so this line has to stay above the properties or they would be bound to null.
 */
@SuppressWarnings("unchecked")
public static final OnlineRunRecordEntity_ __INSTANCE = new OnlineRunRecordEntity_();

// Properties
public static final Property<OnlineRunRecordEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * The first number is the property's position in __ALL_PROPERTIES, and the second is its id in the
 * database model. Plain int, long, double and boolean properties use the short constructor, with
 * no converter and no id flag.
 */
public static final Property<OnlineRunRecordEntity> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");
public static final Property<OnlineRunRecordEntity> signupId = new Property<>(__INSTANCE, 2, 3, int.class, "signupId");
/**
 * NullToEmptyStringConverter keeps the stored type as String, and a null stored value is read back
 * as an empty string instead of null.
 */
public static final Property<OnlineRunRecordEntity> batchId = new Property<>(__INSTANCE, 3, 4, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> startTime = new Property<>(__INSTANCE, 4, 5, long.class, "startTime");
public static final Property<OnlineRunRecordEntity> endTime = new Property<>(__INSTANCE, 5, 6, long.class, "endTime");
public static final Property<OnlineRunRecordEntity> duration = new Property<>(__INSTANCE, 6, 7, long.class, "duration");
/**
 * The model id does not have to follow the position. timeUsed sits at position 7 but has id 28,
 * stepFrequency is at 17 with id 29, and descent is at 21 with id 34.
 */
public static final Property<OnlineRunRecordEntity> timeUsed = new Property<>(__INSTANCE, 7, 28, String.class, "timeUsed", false, "timeUsed", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> distance = new Property<>(__INSTANCE, 8, 8, double.class, "distance");
/**
 * In the database the column is a String, while the entity field is a CopyOnWriteArrayList.
 * LocationOVConverter converts between the two on every read and write.
 */
public static final Property<OnlineRunRecordEntity> pathLine = new Property<>(__INSTANCE, 9, 9, String.class, "pathLine", false, "pathLine", LocationOVConverter.class, CopyOnWriteArrayList.class);
public static final Property<OnlineRunRecordEntity> optimizedPointCount = new Property<>(__INSTANCE, 10, 10, int.class, "optimizedPointCount");
/**
 * startpoint and endpoint are stored as Strings and exposed as AMap LatLng values through
 * LatLngConverter.
 */
public static final Property<OnlineRunRecordEntity> startpoint = new Property<>(__INSTANCE, 11, 11, String.class, "startpoint", false, "startpoint", LatLngConverter.class, LatLng.class);
public static final Property<OnlineRunRecordEntity> endpoint = new Property<>(__INSTANCE, 12, 12, String.class, "endpoint", false, "endpoint", LatLngConverter.class, LatLng.class);
public static final Property<OnlineRunRecordEntity> uploadCountPerKM = new Property<>(__INSTANCE, 13, 13, int.class, "uploadCountPerKM");
public static final Property<OnlineRunRecordEntity> distribution = new Property<>(__INSTANCE, 14, 14, double.class, "distribution");
/**
 * paceList, stepList and altitudeList follow the same pattern as pathLine. Each is a
 * CopyOnWriteArrayList on the entity and a String in the database, using PaceOVConverter,
 * StepOVConverter and AltitudeOVConverter respectively.
 */
public static final Property<OnlineRunRecordEntity> paceList = new Property<>(__INSTANCE, 15, 15, String.class, "paceList", false, "paceList", PaceOVConverter.class, CopyOnWriteArrayList.class);
public static final Property<OnlineRunRecordEntity> step = new Property<>(__INSTANCE, 16, 16, int.class, "step");
public static final Property<OnlineRunRecordEntity> stepFrequency = new Property<>(__INSTANCE, 17, 29, int.class, "stepFrequency");
public static final Property<OnlineRunRecordEntity> stepList = new Property<>(__INSTANCE, 18, 17, String.class, "stepList", false, "stepList", StepOVConverter.class, CopyOnWriteArrayList.class);
public static final Property<OnlineRunRecordEntity> currentClimb = new Property<>(__INSTANCE, 19, 18, double.class, "currentClimb");
public static final Property<OnlineRunRecordEntity> climb = new Property<>(__INSTANCE, 20, 19, double.class, "climb");
public static final Property<OnlineRunRecordEntity> descent = new Property<>(__INSTANCE, 21, 34, double.class, "descent");
public static final Property<OnlineRunRecordEntity> altitudeList = new Property<>(__INSTANCE, 22, 20, String.class, "altitudeList", false, "altitudeList", AltitudeOVConverter.class, CopyOnWriteArrayList.class);
public static final Property<OnlineRunRecordEntity> calorie = new Property<>(__INSTANCE, 23, 21, double.class, "calorie");
/**
 * isFinal and isUpload are plain booleans, with no converter.
 */
public static final Property<OnlineRunRecordEntity> isFinal = new Property<>(__INSTANCE, 24, 22, boolean.class, "isFinal");
public static final Property<OnlineRunRecordEntity> isUpload = new Property<>(__INSTANCE, 25, 23, boolean.class, "isUpload");
/**
 * apiToken, source, sourceBatchId, runningGroupId and the four URL fields all use
 * NullToEmptyStringConverter, the same as batchId.
 */
public static final Property<OnlineRunRecordEntity> apiToken = new Property<>(__INSTANCE, 26, 24, String.class, "apiToken", false, "apiToken", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> source = new Property<>(__INSTANCE, 27, 25, String.class, "source", false, "source", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> sourceBatchId = new Property<>(__INSTANCE, 28, 26, String.class, "sourceBatchId", false, "sourceBatchId", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> runningGroupId = new Property<>(__INSTANCE, 29, 27, String.class, "runningGroupId", false, "runningGroupId", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> fitUrl = new Property<>(__INSTANCE, 30, 30, String.class, "fitUrl", false, "fitUrl", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> roadUrl = new Property<>(__INSTANCE, 31, 31, String.class, "roadUrl", false, "roadUrl", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> roadImgUrl = new Property<>(__INSTANCE, 32, 32, String.class, "roadImgUrl", false, "roadImgUrl", NullToEmptyStringConverter.class, String.class);
public static final Property<OnlineRunRecordEntity> shareRoadUrl = new Property<>(__INSTANCE, 33, 33, String.class, "shareRoadUrl", false, "shareRoadUrl", NullToEmptyStringConverter.class, String.class);

/**
 * The order must match each Property's position argument. There are 34 entries, from id at 0 to
 * shareRoadUrl at 33, so a new property is appended here with the next position.
 */
@SuppressWarnings("unchecked")
public static final Property<OnlineRunRecordEntity>[] __ALL_PROPERTIES = new Property[]{
    id,
    gameId,
    signupId,
    batchId,
    startTime,
    endTime,
    duration,
    timeUsed,
    distance,
    pathLine,
    optimizedPointCount,
    startpoint,
    endpoint,
    uploadCountPerKM,
    distribution,
    paceList,
    step,
    stepFrequency,
    stepList,
    currentClimb,
    climb,
    descent,
    altitudeList,
    calorie,
    isFinal,
    isUpload,
    apiToken,
    source,
    sourceBatchId,
    runningGroupId,
    fitUrl,
    roadUrl,
    roadImgUrl,
    shareRoadUrl
};

/**
 * id is the property created with the id flag set to true.
 */
public static final Property<OnlineRunRecordEntity> __ID_PROPERTY = id;

    /**
     * ObjectBox calls this factory to create the cursor that reads and writes
     * OnlineRunRecordEntity objects within a transaction.
     */
    public static final CursorFactory<OnlineRunRecordEntity> __CURSOR_FACTORY = new OnlineRunRecordEntityCursor.Factory();
    
    static final OnlineRunRecordEntityIdGetter __ID_GETTER = new OnlineRunRecordEntityIdGetter();
    /**
     * Reads the object id through the entity's own getter. A null object throws
     * NullPointerException.
     */
    static final class OnlineRunRecordEntityIdGetter implements IdGetter<OnlineRunRecordEntity> {
        @Override
        public long getId(OnlineRunRecordEntity object) {
            return object.getId();
        }
    }
    
@Override
public Class<OnlineRunRecordEntity> getEntityClass() {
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
public Property<OnlineRunRecordEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<OnlineRunRecordEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<OnlineRunRecordEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<OnlineRunRecordEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    // The literal duplicates __ENTITY_ID, so both have to change together.
    return 22;
}

}
