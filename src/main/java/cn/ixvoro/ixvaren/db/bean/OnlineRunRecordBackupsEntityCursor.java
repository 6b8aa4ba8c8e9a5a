/*
 * Saves an OnlineRunRecordBackupsEntity into ObjectBox. Its path, pace, step and altitude lists
 * and its start and end points are turned into strings by project converters before storage. put
 * reads every field, converts the non-null object values and sends them in five native collect
 * calls: two carry four strings each, two carry numbers, and a last call also completes the put
 * and yields the id. Property ids and the id getter come from OnlineRunRecordBackupsEntity_, and
 * the nested Factory builds this cursor.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.AltitudeOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LatLngConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LocationOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.PaceOVConverter;
import cn.ixvoro.ixvaren.objectbox.converter.StepOVConverter;
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV;
import cn.ixvoro.ixvaren.rpc.dto.LocationOV;
import cn.ixvoro.ixvaren.rpc.dto.PaceOV;
import cn.ixvoro.ixvaren.rpc.dto.StepOV;

import com.amap.api.maps.model.LatLng;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CURSOR for OnlineRunRecordBackupsEntity.
 */
public final class OnlineRunRecordBackupsEntityCursor extends Cursor<OnlineRunRecordBackupsEntity> {

    @Override
    public long getId(OnlineRunRecordBackupsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * This is the same id getter instance the metadata class exposes, so the cursor and the store
     * read the id the same way.
     */
    private static final OnlineRunRecordBackupsEntity_.OnlineRunRecordBackupsEntityIdGetter ID_GETTER = OnlineRunRecordBackupsEntity_.__ID_GETTER;

    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();

    /**
     * Each list or LatLng property has its own converter that turns it into a String for storage.
     * startpoint and endpoint use separate LatLngConverter instances even though they share a
     * type.
     */
    private final LocationOVConverter pathLineConverter = new LocationOVConverter();

    private final LatLngConverter startpointConverter = new LatLngConverter();

    private final LatLngConverter endpointConverter = new LatLngConverter();

    private final PaceOVConverter paceListConverter = new PaceOVConverter();

    private final StepOVConverter stepListConverter = new StepOVConverter();

    private final AltitudeOVConverter altitudeListConverter = new AltitudeOVConverter();

    private final NullToEmptyStringConverter apiTokenConverter = new NullToEmptyStringConverter();

    /**
     * These schema ids are looked up once from the Property objects in
     * OnlineRunRecordBackupsEntity_, and put passes them to the native calls to name each value.
     */
    private static final int __ID_gameId = OnlineRunRecordBackupsEntity_.gameId.id;
    private static final int __ID_signupId = OnlineRunRecordBackupsEntity_.signupId.id;
    private static final int __ID_batchId = OnlineRunRecordBackupsEntity_.batchId.id;
    private static final int __ID_startTime = OnlineRunRecordBackupsEntity_.startTime.id;
    private static final int __ID_endTime = OnlineRunRecordBackupsEntity_.endTime.id;
    private static final int __ID_duration = OnlineRunRecordBackupsEntity_.duration.id;
    private static final int __ID_distance = OnlineRunRecordBackupsEntity_.distance.id;
    private static final int __ID_pathLine = OnlineRunRecordBackupsEntity_.pathLine.id;
    private static final int __ID_optimizedPointCount = OnlineRunRecordBackupsEntity_.optimizedPointCount.id;
    private static final int __ID_startpoint = OnlineRunRecordBackupsEntity_.startpoint.id;
    private static final int __ID_endpoint = OnlineRunRecordBackupsEntity_.endpoint.id;
    private static final int __ID_uploadCountPerKM = OnlineRunRecordBackupsEntity_.uploadCountPerKM.id;
    private static final int __ID_distribution = OnlineRunRecordBackupsEntity_.distribution.id;
    private static final int __ID_paceList = OnlineRunRecordBackupsEntity_.paceList.id;
    private static final int __ID_step = OnlineRunRecordBackupsEntity_.step.id;
    private static final int __ID_stepList = OnlineRunRecordBackupsEntity_.stepList.id;
    private static final int __ID_currentClimb = OnlineRunRecordBackupsEntity_.currentClimb.id;
    private static final int __ID_climb = OnlineRunRecordBackupsEntity_.climb.id;
    private static final int __ID_altitudeList = OnlineRunRecordBackupsEntity_.altitudeList.id;
    private static final int __ID_calorie = OnlineRunRecordBackupsEntity_.calorie.id;
    private static final int __ID_isFinal = OnlineRunRecordBackupsEntity_.isFinal.id;
    private static final int __ID_isUpload = OnlineRunRecordBackupsEntity_.isUpload.id;
    private static final int __ID_apiToken = OnlineRunRecordBackupsEntity_.apiToken.id;

    /**
     * Passing the metadata instance to the superclass ties this cursor to the
     * OnlineRunRecordBackupsEntity schema.
     */
    public OnlineRunRecordBackupsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineRunRecordBackupsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(OnlineRunRecordBackupsEntity entity) {
        // Every object field follows one pattern. A null value gives slot id 0 and a null string,
        // so nothing is sent and the converter is not called; otherwise the real id is used and
        // the converter output is stored. An empty pathLine list is not null, so it still goes
        // through its converter.
        String batchId = entity.getBatchId();
        int __id3 = batchId != null ? __ID_batchId : 0;
        String _batchId = __id3 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null;
        CopyOnWriteArrayList<LocationOV> pathLine = entity.getPathLine();
        int __id4 = pathLine != null ? __ID_pathLine : 0;
        String _pathLine = __id4 != 0 ? pathLineConverter.convertToDatabaseValue(pathLine) : null;
        LatLng startpoint = entity.getStartpoint();
        int __id5 = startpoint != null ? __ID_startpoint : 0;
        String _startpoint = __id5 != 0 ? startpointConverter.convertToDatabaseValue(startpoint) : null;
        LatLng endpoint = entity.getEndpoint();
        int __id6 = endpoint != null ? __ID_endpoint : 0;
        String _endpoint = __id6 != 0 ? endpointConverter.convertToDatabaseValue(endpoint) : null;
        // flag 1: first part of a multi-call put
        collect400000(cursor, 0, 1, __id3, _batchId, __id4, _pathLine, __id5, _startpoint, __id6, _endpoint);
        // The second group of four strings is converted only after the first collect call. It is
        // sent with flag 0 as a continuation of the same put.
        CopyOnWriteArrayList<PaceOV> paceList = entity.getPaceList();
        int __id8 = paceList != null ? __ID_paceList : 0;
        String _paceList = __id8 != 0 ? paceListConverter.convertToDatabaseValue(paceList) : null;
        CopyOnWriteArrayList<StepOV> stepList = entity.getStepList();
        int __id10 = stepList != null ? __ID_stepList : 0;
        String _stepList = __id10 != 0 ? stepListConverter.convertToDatabaseValue(stepList) : null;
        CopyOnWriteArrayList<AltitudeOV> altitudeList = entity.getAltitudeList();
        int __id13 = altitudeList != null ? __ID_altitudeList : 0;
        String _altitudeList = __id13 != 0 ? altitudeListConverter.convertToDatabaseValue(altitudeList) : null;
        String apiToken = entity.getApiToken();
        int __id14 = apiToken != null ? __ID_apiToken : 0;
        String _apiToken = __id14 != 0 ? apiTokenConverter.convertToDatabaseValue(apiToken) : null;
        collect400000(cursor, 0, 0, __id8, _paceList, __id10, _stepList, __id13, _altitudeList, __id14, _apiToken);
        // Sends startTime, endTime, duration, gameId, signupId and optimizedPointCount, with
        // distance in the last slot. The zero pairs fill slots this entity does not use.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_duration, entity.getDuration(), __ID_gameId, entity.getGameId(), __ID_signupId, entity.getSignupId(), __ID_optimizedPointCount, entity.getOptimizedPointCount(), 0, 0, __ID_distance, entity.getDistance());
        // Adds the remaining numeric fields (uploadCountPerKM, step, distribution, currentClimb
        // and climb), still with flag 0 and key 0.
        collect002033(cursor, 0, 0, __ID_uploadCountPerKM, entity.getUploadCountPerKM(), __ID_step, entity.getStep(), 0, 0, 0, 0, 0, 0, __ID_distribution, entity.getDistribution(), __ID_currentClimb, entity.getCurrentClimb(), __ID_climb, entity.getClimb());
        // flag 2: completes the put and returns the assigned id
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_isFinal, entity.isFinal() ? 1 : 0, __ID_isUpload, entity.isUpload() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_calorie, entity.getCalorie());
        // Storing the assigned id on the entity makes the next put of this object update the same
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * OnlineRunRecordBackupsEntity_ returns this through its cursor factory, so the store can
     * create this cursor for a transaction and a native cursor handle.
     */
    static final class Factory implements CursorFactory<OnlineRunRecordBackupsEntity> {
        @Override
        public Cursor<OnlineRunRecordBackupsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OnlineRunRecordBackupsEntityCursor(tx, cursor, boxStore);
        }
    }
}
