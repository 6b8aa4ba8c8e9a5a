/*
 * Writes an OnlineRunRecordEntity into an ObjectBox cursor by passing its 33 non-id properties
 * through a fixed series of native collect calls, then finishing with the entity's id. put reads
 * each field through the entity's getters and converts strings, lists and map points with
 * per-property converters. A null value is skipped by giving it property id 0. Property ids are
 * copied once from OnlineRunRecordEntity_, and the nested Factory builds cursors over a
 * transaction's native handle. Within one put the calls must run in this order, because the first
 * opens the record and the last completes it and returns its id.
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
 * Cursor for entity "OnlineRunRecordEntity". Do not touch!
 */
@SuppressWarnings("unused")
public final class OnlineRunRecordEntityCursor extends Cursor<OnlineRunRecordEntity> {

    /**
     * Each converted property has its own converter object owned by this cursor: ten use
     * NullToEmptyStringConverter and six use list or LatLng converters. In put, a converter is
     * called only when its value is non-null.
     */
    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter timeUsedConverter = new NullToEmptyStringConverter();
    private final LocationOVConverter pathLineConverter = new LocationOVConverter();
    private final LatLngConverter startpointConverter = new LatLngConverter();
    private final LatLngConverter endpointConverter = new LatLngConverter();
    private final PaceOVConverter paceListConverter = new PaceOVConverter();
    private final StepOVConverter stepListConverter = new StepOVConverter();
    private final AltitudeOVConverter altitudeListConverter = new AltitudeOVConverter();
    private final NullToEmptyStringConverter apiTokenConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter sourceConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter sourceBatchIdConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter runningGroupIdConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter fitUrlConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter roadUrlConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter roadImgUrlConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter shareRoadUrlConverter = new NullToEmptyStringConverter();

    /**
     * getId delegates to this getter, which is shared with the entity's metadata class.
     */
    private static final OnlineRunRecordEntity_.OnlineRunRecordEntityIdGetter ID_GETTER = OnlineRunRecordEntity_.__ID_GETTER;


    /**
     * These ids are resolved once at class load. put sends them to the native layer, where 0 marks
     * an unused slot, so a real property id of 0 could not be told apart from a skipped value.
     */
    private static final int __ID_gameId = OnlineRunRecordEntity_.gameId.id;
    private static final int __ID_signupId = OnlineRunRecordEntity_.signupId.id;
    private static final int __ID_batchId = OnlineRunRecordEntity_.batchId.id;
    private static final int __ID_startTime = OnlineRunRecordEntity_.startTime.id;
    private static final int __ID_endTime = OnlineRunRecordEntity_.endTime.id;
    private static final int __ID_duration = OnlineRunRecordEntity_.duration.id;
    private static final int __ID_timeUsed = OnlineRunRecordEntity_.timeUsed.id;
    private static final int __ID_distance = OnlineRunRecordEntity_.distance.id;
    private static final int __ID_pathLine = OnlineRunRecordEntity_.pathLine.id;
    private static final int __ID_optimizedPointCount = OnlineRunRecordEntity_.optimizedPointCount.id;
    private static final int __ID_startpoint = OnlineRunRecordEntity_.startpoint.id;
    private static final int __ID_endpoint = OnlineRunRecordEntity_.endpoint.id;
    private static final int __ID_uploadCountPerKM = OnlineRunRecordEntity_.uploadCountPerKM.id;
    private static final int __ID_distribution = OnlineRunRecordEntity_.distribution.id;
    private static final int __ID_paceList = OnlineRunRecordEntity_.paceList.id;
    private static final int __ID_step = OnlineRunRecordEntity_.step.id;
    private static final int __ID_stepFrequency = OnlineRunRecordEntity_.stepFrequency.id;
    private static final int __ID_stepList = OnlineRunRecordEntity_.stepList.id;
    private static final int __ID_currentClimb = OnlineRunRecordEntity_.currentClimb.id;
    private static final int __ID_climb = OnlineRunRecordEntity_.climb.id;
    private static final int __ID_descent = OnlineRunRecordEntity_.descent.id;
    private static final int __ID_altitudeList = OnlineRunRecordEntity_.altitudeList.id;
    private static final int __ID_calorie = OnlineRunRecordEntity_.calorie.id;
    private static final int __ID_isFinal = OnlineRunRecordEntity_.isFinal.id;
    private static final int __ID_isUpload = OnlineRunRecordEntity_.isUpload.id;
    private static final int __ID_apiToken = OnlineRunRecordEntity_.apiToken.id;
    private static final int __ID_source = OnlineRunRecordEntity_.source.id;
    private static final int __ID_sourceBatchId = OnlineRunRecordEntity_.sourceBatchId.id;
    private static final int __ID_runningGroupId = OnlineRunRecordEntity_.runningGroupId.id;
    private static final int __ID_fitUrl = OnlineRunRecordEntity_.fitUrl.id;
    private static final int __ID_roadUrl = OnlineRunRecordEntity_.roadUrl.id;
    private static final int __ID_roadImgUrl = OnlineRunRecordEntity_.roadImgUrl.id;
    private static final int __ID_shareRoadUrl = OnlineRunRecordEntity_.shareRoadUrl.id;

    /**
     * Passing OnlineRunRecordEntity_.__INSTANCE gives the base cursor this entity's metadata.
     */
    public OnlineRunRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineRunRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OnlineRunRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its Cursor.
     * Internal usage.
     */
    @Override
    public long put(OnlineRunRecordEntity entity) {
        // Each reference-typed field is paired with a slot id: the property id when the value is
        // non-null, otherwise 0. For example, a null batchId gives __id3 = 0, so its converter is
        // never called, null goes into that slot, and nothing is stored for batchId.
        String batchId = entity.getBatchId();
        int __id3 = batchId != null ? __ID_batchId : 0;
        String timeUsed = entity.getTimeUsed();
        int __id4 = timeUsed != null ? __ID_timeUsed : 0;
        CopyOnWriteArrayList<LocationOV> pathLine = entity.getPathLine();
        int __id5 = pathLine != null ? __ID_pathLine : 0;
        LatLng startpoint = entity.getStartpoint();
        int __id6 = startpoint != null ? __ID_startpoint : 0;
        // The first call passes flag 1, which starts a new record; it carries batchId, timeUsed,
        // pathLine and startpoint as converted values.
        collect400000(this.cursor, 0, 1, __id3, __id3 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null, __id4, __id4 != 0 ? timeUsedConverter.convertToDatabaseValue(timeUsed) : null, __id5, __id5 != 0 ? pathLineConverter.convertToDatabaseValue(pathLine) : null, __id6, __id6 != 0 ? startpointConverter.convertToDatabaseValue(startpoint) : null);
        LatLng endpoint = entity.getEndpoint();
        int __id7 = endpoint != null ? __ID_endpoint : 0;
        CopyOnWriteArrayList<PaceOV> paceList = entity.getPaceList();
        int __id8 = paceList != null ? __ID_paceList : 0;
        CopyOnWriteArrayList<StepOV> stepList = entity.getStepList();
        int __id9 = stepList != null ? __ID_stepList : 0;
        CopyOnWriteArrayList<AltitudeOV> altitudeList = entity.getAltitudeList();
        int __id10 = altitudeList != null ? __ID_altitudeList : 0;
        // The middle calls pass flag 0 and add four more converted values to the same pending
        // record.
        collect400000(this.cursor, 0, 0, __id7, __id7 != 0 ? endpointConverter.convertToDatabaseValue(endpoint) : null, __id8, __id8 != 0 ? paceListConverter.convertToDatabaseValue(paceList) : null, __id9, __id9 != 0 ? stepListConverter.convertToDatabaseValue(stepList) : null, __id10, __id10 != 0 ? altitudeListConverter.convertToDatabaseValue(altitudeList) : null);
        String apiToken = entity.getApiToken();
        int __id11 = apiToken != null ? __ID_apiToken : 0;
        String source = entity.getSource();
        int __id12 = source != null ? __ID_source : 0;
        String sourceBatchId = entity.getSourceBatchId();
        int __id13 = sourceBatchId != null ? __ID_sourceBatchId : 0;
        String runningGroupId = entity.getRunningGroupId();
        int __id14 = runningGroupId != null ? __ID_runningGroupId : 0;
        // This call carries apiToken, source, sourceBatchId and runningGroupId, using the same
        // null-skipping pattern.
        collect400000(this.cursor, 0, 0, __id11, __id11 != 0 ? apiTokenConverter.convertToDatabaseValue(apiToken) : null, __id12, __id12 != 0 ? sourceConverter.convertToDatabaseValue(source) : null, __id13, __id13 != 0 ? sourceBatchIdConverter.convertToDatabaseValue(sourceBatchId) : null, __id14, __id14 != 0 ? runningGroupIdConverter.convertToDatabaseValue(runningGroupId) : null);
        String fitUrl = entity.getFitUrl();
        int __id15 = fitUrl != null ? __ID_fitUrl : 0;
        String roadUrl = entity.getRoadUrl();
        int __id16 = roadUrl != null ? __ID_roadUrl : 0;
        String roadImgUrl = entity.getRoadImgUrl();
        int __id17 = roadImgUrl != null ? __ID_roadImgUrl : 0;
        String shareRoadUrl = entity.getShareRoadUrl();
        int __id18 = shareRoadUrl != null ? __ID_shareRoadUrl : 0;
        // This call carries the last four string properties, the URL fields, and ends the
        // reference-typed values.
        collect400000(this.cursor, 0, 0, __id15, __id15 != 0 ? fitUrlConverter.convertToDatabaseValue(fitUrl) : null, __id16, __id16 != 0 ? roadUrlConverter.convertToDatabaseValue(roadUrl) : null, __id17, __id17 != 0 ? roadImgUrlConverter.convertToDatabaseValue(roadImgUrl) : null, __id18, __id18 != 0 ? shareRoadUrlConverter.convertToDatabaseValue(shareRoadUrl) : null);
        // Scalars begin here. The four leading empty pairs fill the unused string slots. Then come
        // startTime, endTime, duration, gameId, signupId and optimizedPointCount, one zero-id slot
        // left empty, and distance in the final slot.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_duration, entity.getDuration(), __ID_gameId, entity.getGameId(), __ID_signupId, entity.getSignupId(), __ID_optimizedPointCount, entity.getOptimizedPointCount(), 0, 0, __ID_distance, entity.getDistance());
        // This overload has no string slots. uploadCountPerKM and step fill the first two numeric
        // slots, three zero-id slots stay empty, and distribution, currentClimb and climb take the
        // last three.
        collect002033(this.cursor, 0, 0, __ID_uploadCountPerKM, entity.getUploadCountPerKM(), __ID_step, entity.getStep(), 0, 0, 0, 0, 0, 0, __ID_distribution, entity.getDistribution(), __ID_currentClimb, entity.getCurrentClimb(), __ID_climb, entity.getClimb());
        // Booleans are stored as ints: isFinal true sends 1 and false sends 0, and isUpload works
        // the same way. stepFrequency and descent share this call, with every other slot given id
        // 0.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_stepFrequency, entity.getStepFrequency(), __ID_isFinal, entity.isFinal() ? 1 : 0, __ID_isUpload, entity.isUpload() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_descent, entity.getDescent());
        // The final call passes the entity's current id with flag 2, which completes the record.
        // ObjectBox writes it and returns the stored id, assigning a new one when the entity's id
        // is 0.
        long __insertedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_calorie, entity.getCalorie());
        // Writing the id back onto the entity lets a later put of the same object update this
        // record instead of inserting another one.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Builds a cursor bound to the given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<OnlineRunRecordEntity> {
        @Override
        public Cursor<OnlineRunRecordEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OnlineRunRecordEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
