/*
 * Writes OfflineRunRecordEntity objects through an ObjectBox cursor by spreading the entity's 26
 * non-id fields over a chain of native collect calls. OfflineRunRecordEntity_ hands its Factory to
 * ObjectBox, so every cursor for this entity is built here, and the cursor takes its property ids
 * and id getter from that class. put must make its collect calls in the order shown, opening with
 * PUT_FLAG_FIRST and closing with PUT_FLAG_COMPLETE, and it writes the id returned by the last
 * call back into the entity.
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
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public final class OfflineRunRecordEntityCursor extends Cursor<OfflineRunRecordEntity> {
    @Internal
    static final class Factory implements CursorFactory<OfflineRunRecordEntity> {
        @Override
        public Cursor<OfflineRunRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineRunRecordEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final OfflineRunRecordEntity_.OfflineRunRecordEntityIdGetter ID_GETTER = OfflineRunRecordEntity_.__ID_GETTER;


    /**
     * Model property ids are copied once into int constants so put can pass them to the collect
     * calls without going through the Property objects each time.
     */
    private static final int __ID_signupId = OfflineRunRecordEntity_.signupId.id;
    private static final int __ID_batchId = OfflineRunRecordEntity_.batchId.id;
    private static final int __ID_gameId = OfflineRunRecordEntity_.gameId.id;
    private static final int __ID_startTime = OfflineRunRecordEntity_.startTime.id;
    private static final int __ID_endTime = OfflineRunRecordEntity_.endTime.id;
    private static final int __ID_duration = OfflineRunRecordEntity_.duration.id;
    private static final int __ID_distance = OfflineRunRecordEntity_.distance.id;
    private static final int __ID_pathLine = OfflineRunRecordEntity_.pathLine.id;
    private static final int __ID_optimizedPointCount = OfflineRunRecordEntity_.optimizedPointCount.id;
    private static final int __ID_startpoint = OfflineRunRecordEntity_.startpoint.id;
    private static final int __ID_endpoint = OfflineRunRecordEntity_.endpoint.id;
    private static final int __ID_uploadCountPerKM = OfflineRunRecordEntity_.uploadCountPerKM.id;
    private static final int __ID_distribution = OfflineRunRecordEntity_.distribution.id;
    private static final int __ID_paceList = OfflineRunRecordEntity_.paceList.id;
    private static final int __ID_step = OfflineRunRecordEntity_.step.id;
    private static final int __ID_stepList = OfflineRunRecordEntity_.stepList.id;
    private static final int __ID_currentClimb = OfflineRunRecordEntity_.currentClimb.id;
    private static final int __ID_climb = OfflineRunRecordEntity_.climb.id;
    private static final int __ID_descent = OfflineRunRecordEntity_.descent.id;
    private static final int __ID_altitudeList = OfflineRunRecordEntity_.altitudeList.id;
    private static final int __ID_calorie = OfflineRunRecordEntity_.calorie.id;
    private static final int __ID_isFinal = OfflineRunRecordEntity_.isFinal.id;
    private static final int __ID_isUpload = OfflineRunRecordEntity_.isUpload.id;
    private static final int __ID_apiToken = OfflineRunRecordEntity_.apiToken.id;
    private static final int __ID_matchRunType = OfflineRunRecordEntity_.matchRunType.id;
    private static final int __ID_simRunStatus = OfflineRunRecordEntity_.simRunStatus.id;


    /**
     * One converter per converted field, matching the converter classes declared on the properties
     * in OfflineRunRecordEntity_; their output is handed to the string slots of collect400000.
     */
    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();
    private final LocationOVConverter pathLineConverter = new LocationOVConverter();
    private final LatLngConverter startpointConverter = new LatLngConverter();
    private final LatLngConverter endpointConverter = new LatLngConverter();
    private final PaceOVConverter paceListConverter = new PaceOVConverter();
    private final StepOVConverter stepListConverter = new StepOVConverter();
    private final AltitudeOVConverter altitudeListConverter = new AltitudeOVConverter();
    private final NullToEmptyStringConverter apiTokenConverter = new NullToEmptyStringConverter();

    /**
     * Binds this cursor to OfflineRunRecordEntity_.__INSTANCE, which tells the base Cursor the
     * entity's properties and model id.
     */
    public OfflineRunRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineRunRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OfflineRunRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OfflineRunRecordEntity entity) {
        String batchId = entity.getBatchId();
        // A property id of 0 makes the collect call skip that slot, so a null field is left
        // unwritten and its converter is never called with null.
        int __id4 = batchId != null ? __ID_batchId : 0;
        CopyOnWriteArrayList<LocationOV> pathLine = entity.getPathLine();
        int __id10 = pathLine != null ? __ID_pathLine : 0;
        LatLng startpoint = entity.getStartpoint();
        int __id11 = startpoint != null ? __ID_startpoint : 0;
        LatLng endpoint = entity.getEndpoint();
        int __id12 = endpoint != null ? __ID_endpoint : 0;
        // collect400000 takes only string slots, four per call; this first call carries
        // PUT_FLAG_FIRST and key 0, which starts a new put for the entity.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, __id4 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null, __id10, __id10 != 0 ? pathLineConverter.convertToDatabaseValue(pathLine) : null, __id11, __id11 != 0 ? startpointConverter.convertToDatabaseValue(startpoint) : null, __id12, __id12 != 0 ? endpointConverter.convertToDatabaseValue(endpoint) : null);
        CopyOnWriteArrayList<PaceOV> paceList = entity.getPaceList();
        int __id16 = paceList != null ? __ID_paceList : 0;
        CopyOnWriteArrayList<StepOV> stepList = entity.getStepList();
        int __id18 = stepList != null ? __ID_stepList : 0;
        CopyOnWriteArrayList<AltitudeOV> altitudeList = entity.getAltitudeList();
        int __id21 = altitudeList != null ? __ID_altitudeList : 0;
        String apiToken = entity.getApiToken();
        int __id25 = apiToken != null ? __ID_apiToken : 0;
        // Second string batch for the remaining four converted fields, with flags 0 because the
        // put is still open.
        collect400000(cursor, 0, 0, __id16, __id16 != 0 ? paceListConverter.convertToDatabaseValue(paceList) : null, __id18, __id18 != 0 ? stepListConverter.convertToDatabaseValue(stepList) : null, __id21, __id21 != 0 ? altitudeListConverter.convertToDatabaseValue(altitudeList) : null, __id25, __id25 != 0 ? apiTokenConverter.convertToDatabaseValue(apiToken) : null);
        // collect313311 has three string, one byte-array, three long, three int, one float and one
        // double slot; here the string slots are unused, startTime, endTime and duration fill the
        // longs, signupId, gameId and optimizedPointCount the ints, and distance the double.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_duration, entity.getDuration(), __ID_signupId, entity.getSignupId(), __ID_gameId, entity.getGameId(), __ID_optimizedPointCount, entity.getOptimizedPointCount(), 0, 0, __ID_distance, entity.getDistance());
        // collect002033 has two long, three float and three double slots; the int fields
        // uploadCountPerKM and step widen into the long slots, the floats go unused, and
        // distribution, currentClimb and climb fill the doubles.
        collect002033(cursor, 0, 0, __ID_uploadCountPerKM, entity.getUploadCountPerKM(), __ID_step, entity.getStep(), 0, 0, 0, 0, 0, 0, __ID_distribution, entity.getDistribution(), __ID_currentClimb, entity.getCurrentClimb(), __ID_climb, entity.getClimb());
        // matchRunType and simRunStatus fill two long slots and isFinal the third, isUpload takes
        // the first int slot, and descent the double; booleans are stored as 1 for true and 0 for
        // false.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_matchRunType, entity.getMatchRunType(), __ID_simRunStatus, entity.getSimRunStatus(), __ID_isFinal, entity.isFinal() ? 1 : 0, __ID_isUpload, entity.isUpload() ? 1 : 0, 0, 0, 0, 0, 0, 0, __ID_descent, entity.getDescent());
        // Only the closing call carries the entity's id and PUT_FLAG_COMPLETE; ObjectBox treats id
        // 0 as a new object and returns the id it assigns, and otherwise returns the existing id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_calorie, entity.getCalorie());
        // The assigned id is written back so a later put of the same object replaces this row
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
