/*
 * Describes the OnlineRunRecordBackupsEntity type to ObjectBox: its names, its entity id in the
 * model, each stored property with its ordinal, property id, Java type and optional converter,
 * plus the id getter and cursor factory used to write rows. All descriptors are static constants
 * built once when the class initialises, around the single __INSTANCE. The EntityInfo methods at
 * the end only hand these constants out. The four list properties and the two map points are
 * stored as strings through their converters, while the numeric and boolean fields are stored
 * directly.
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

/**
 * Properties for entity "OnlineRunRecordBackupsEntity".
 */
public final class OnlineRunRecordBackupsEntity_ implements EntityInfo<OnlineRunRecordBackupsEntity> {

    /**
     * The entity name and the database name are the same string, so getEntityName and getDbName
     * return equal values.
     */
    public static final String __ENTITY_NAME = "OnlineRunRecordBackupsEntity";

    public static final String __DB_NAME = "OnlineRunRecordBackupsEntity";

    /**
     * Identifies this entity within the ObjectBox model and is what getEntityId reports.
     */
    public static final int __ENTITY_ID = 32;

    public static final Class<OnlineRunRecordBackupsEntity> __ENTITY_CLASS = OnlineRunRecordBackupsEntity.class;

    /**
     * One factory instance serves every cursor opened for this entity.
     */
    public static final CursorFactory<OnlineRunRecordBackupsEntity> __CURSOR_FACTORY = new OnlineRunRecordBackupsEntityCursor.Factory();
    
    /**
     * Package-private, so classes in this package can read entity ids through it; getIdGetter
     * returns the same object.
     */
    static final OnlineRunRecordBackupsEntityIdGetter __ID_GETTER = new OnlineRunRecordBackupsEntityIdGetter();

    /**
     * Must stay above every Property: static fields initialise in textual order and each Property
     * receives __INSTANCE, so moving this line lower would hand null to all of them.
     */
    public final static OnlineRunRecordBackupsEntity_ __INSTANCE = new OnlineRunRecordBackupsEntity_();

    /**
     * Arguments are ordinal, property id, Java type, name, id flag and database name; only this
     * property has the id flag set. Each property here keeps ordinal equal to its id minus one,
     * e.g. id has ordinal 0 and property id 1.
     */
    public final static Property<OnlineRunRecordBackupsEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    /**
     * The short form has no converter, so the int is stored as it is.
     */
    public final static Property<OnlineRunRecordBackupsEntity> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");
    
    public final static Property<OnlineRunRecordBackupsEntity> signupId = new Property<>(__INSTANCE, 2, 3, int.class, "signupId");
    
    /**
     * The last two arguments name the converter and the entity-side type; here the stored type and
     * the entity type are both String.
     */
    public final static Property<OnlineRunRecordBackupsEntity> batchId = new Property<>(__INSTANCE, 3, 4, String.class, "batchId", false, "batchId", NullToEmptyStringConverter.class, String.class);

    public final static Property<OnlineRunRecordBackupsEntity> startTime = new Property<>(__INSTANCE, 4, 5, long.class, "startTime");
    
    public final static Property<OnlineRunRecordBackupsEntity> endTime = new Property<>(__INSTANCE, 5, 6, long.class, "endTime");
    
    public final static Property<OnlineRunRecordBackupsEntity> duration = new Property<>(__INSTANCE, 6, 7, long.class, "duration");
    
    public final static Property<OnlineRunRecordBackupsEntity> distance = new Property<>(__INSTANCE, 7, 8, double.class, "distance");
    
    /**
     * The column holds a String, while the entity field is a CopyOnWriteArrayList that
     * LocationOVConverter turns into that string and back. Only the raw list class can be passed
     * because generic type arguments are erased.
     */
    public final static Property<OnlineRunRecordBackupsEntity> pathLine = new Property<>(__INSTANCE, 8, 9, String.class, "pathLine", false, "pathLine", LocationOVConverter.class, CopyOnWriteArrayList.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> optimizedPointCount = new Property<>(__INSTANCE, 9, 10, int.class, "optimizedPointCount");
    
    /**
     * startpoint and endpoint both store a LatLng as one string through LatLngConverter.
     */
    public final static Property<OnlineRunRecordBackupsEntity> startpoint = new Property<>(__INSTANCE, 10, 11, String.class, "startpoint", false, "startpoint", LatLngConverter.class, LatLng.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> endpoint = new Property<>(__INSTANCE, 11, 12, String.class, "endpoint", false, "endpoint", LatLngConverter.class, LatLng.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> uploadCountPerKM = new Property<>(__INSTANCE, 12, 13, int.class, "uploadCountPerKM");
    
    public final static Property<OnlineRunRecordBackupsEntity> distribution = new Property<>(__INSTANCE, 13, 14, double.class, "distribution");
    
    /**
     * paceList, stepList and altitudeList follow the same list-to-string pattern as pathLine, each
     * with its own converter.
     */
    public final static Property<OnlineRunRecordBackupsEntity> paceList = new Property<>(__INSTANCE, 14, 15, String.class, "paceList", false, "paceList", PaceOVConverter.class, CopyOnWriteArrayList.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> step = new Property<>(__INSTANCE, 15, 16, int.class, "step");
    
    public final static Property<OnlineRunRecordBackupsEntity> stepList = new Property<>(__INSTANCE, 16, 17, String.class, "stepList", false, "stepList", StepOVConverter.class, CopyOnWriteArrayList.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> currentClimb = new Property<>(__INSTANCE, 17, 18, double.class, "currentClimb");
    
    public final static Property<OnlineRunRecordBackupsEntity> climb = new Property<>(__INSTANCE, 18, 19, double.class, "climb");
    
    public final static Property<OnlineRunRecordBackupsEntity> altitudeList = new Property<>(__INSTANCE, 19, 20, String.class, "altitudeList", false, "altitudeList", AltitudeOVConverter.class, CopyOnWriteArrayList.class);
    
    public final static Property<OnlineRunRecordBackupsEntity> calorie = new Property<>(__INSTANCE, 20, 21, double.class, "calorie");
    
    public final static Property<OnlineRunRecordBackupsEntity> isFinal = new Property<>(__INSTANCE, 21, 22, boolean.class, "isFinal");
    
    public final static Property<OnlineRunRecordBackupsEntity> isUpload = new Property<>(__INSTANCE, 22, 23, boolean.class, "isUpload");
    
    public final static Property<OnlineRunRecordBackupsEntity> apiToken = new Property<>(__INSTANCE, 23, 24, String.class, "apiToken", false, "apiToken", NullToEmptyStringConverter.class, String.class);

    /**
     * Array positions must match the ordinals: id sits at 0 and apiToken at 23, giving 24 entries.
     * The annotation covers the unchecked creation of a generic array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OnlineRunRecordBackupsEntity>[] __ALL_PROPERTIES = new Property[] {
        id,
        gameId,
        signupId,
        batchId,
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
        altitudeList,
        calorie,
        isFinal,
        isUpload,
        apiToken
    };
    
    /**
     * An alias for id, which getIdProperty returns.
     */
    public final static Property<OnlineRunRecordBackupsEntity> __ID_PROPERTY = id;
    

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OnlineRunRecordBackupsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OnlineRunRecordBackupsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OnlineRunRecordBackupsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    /**
     * Returns the shared getter instead of building a new one on each call.
     */
    @Override
    public IdGetter<OnlineRunRecordBackupsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OnlineRunRecordBackupsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    /**
     * Reads the id through the entity's own getter, so a null argument throws
     * NullPointerException.
     */
    static final class OnlineRunRecordBackupsEntityIdGetter implements IdGetter<OnlineRunRecordBackupsEntity> {
    
        @Override
        public long getId(OnlineRunRecordBackupsEntity object) {
            return object.getId();
        }
        
    }

}
