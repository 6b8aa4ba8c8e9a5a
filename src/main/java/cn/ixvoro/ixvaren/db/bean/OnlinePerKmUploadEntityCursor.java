/*
 * Saves an OnlinePerKmUploadEntity into ObjectBox by reading its getters and handing the values to
 * the native cursor in three collect calls. The first call opens the put and the last one finishes
 * it. Property ids come from the OnlinePerKmUploadEntity_ metadata, which also supplies the id
 * getter and creates this cursor through the nested Factory.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR for OnlinePerKmUploadEntity.
 */
public final class OnlinePerKmUploadEntityCursor extends Cursor<OnlinePerKmUploadEntity> {

    @Override
    public long getId(OnlinePerKmUploadEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * This is the same getter instance the metadata class exposes, so getId here and the store
     * both read the id through the entity's getId.
     */
    private static final OnlinePerKmUploadEntity_.OnlinePerKmUploadEntityIdGetter ID_GETTER = OnlinePerKmUploadEntity_.__ID_GETTER;

    /**
     * Each converted string property has its own converter instance, and put uses it only for a
     * non-null value.
     */
    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();

    private final NullToEmptyStringConverter runningGroupIdConverter = new NullToEmptyStringConverter();

    /**
     * These hold each property's schema id, which is the third argument of its Property and not
     * its ordinal; for example gameId is 2 and batchId is 4.
     */
    private static final int __ID_gameId = OnlinePerKmUploadEntity_.gameId.id;
    private static final int __ID_signupId = OnlinePerKmUploadEntity_.signupId.id;
    private static final int __ID_batchId = OnlinePerKmUploadEntity_.batchId.id;
    private static final int __ID_distance = OnlinePerKmUploadEntity_.distance.id;
    private static final int __ID_serial = OnlinePerKmUploadEntity_.serial.id;
    private static final int __ID_pace = OnlinePerKmUploadEntity_.pace.id;
    private static final int __ID_stepJson = OnlinePerKmUploadEntity_.stepJson.id;
    private static final int __ID_calories = OnlinePerKmUploadEntity_.calories.id;
    private static final int __ID_locationJson = OnlinePerKmUploadEntity_.locationJson.id;
    private static final int __ID_climb = OnlinePerKmUploadEntity_.climb.id;
    private static final int __ID_lastType = OnlinePerKmUploadEntity_.lastType.id;
    private static final int __ID_time = OnlinePerKmUploadEntity_.time.id;
    private static final int __ID_upload = OnlinePerKmUploadEntity_.upload.id;
    private static final int __ID_runningGroupId = OnlinePerKmUploadEntity_.runningGroupId.id;

    public OnlinePerKmUploadEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlinePerKmUploadEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(OnlinePerKmUploadEntity entity) {
        // For each nullable string, a null value gives slot id 0 and no value is sent for it. A
        // non-null batchId gives id 4 and goes through its converter, while stepJson and
        // locationJson are sent unconverted.
        String batchId = entity.getBatchId();
        int __id4 = batchId != null ? __ID_batchId : 0;
        String _batchId = __id4 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null;
        String stepJson = entity.getStepJson();
        int __id8 = stepJson != null ? __ID_stepJson : 0;
        String locationJson = entity.getLocationJson();
        int __id10 = locationJson != null ? __ID_locationJson : 0;
        String runningGroupId = entity.getRunningGroupId();
        int __id15 = runningGroupId != null ? __ID_runningGroupId : 0;
        String _runningGroupId = __id15 != 0 ? runningGroupIdConverter.convertToDatabaseValue(runningGroupId) : null;
        // flag 1: first part of a multi-call put
        collect400000(cursor, 0, 1, __id4, _batchId, __id8, stepJson, __id10, locationJson, __id15, _runningGroupId);
        // This middle call uses flag 0 and key 0 and adds time, gameId, distance, pace and
        // calories; slots this entity does not use get id 0 and value 0.
        collect002033(cursor, 0, 0, __ID_time, entity.getTime(), __ID_gameId, entity.getGameId(), 0, 0, 0, 0, 0, 0, __ID_distance, entity.getDistance(), __ID_pace, entity.getPace(), __ID_calories, entity.getCalories());
        // flag 2: completes the put and returns the assigned id
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_signupId, entity.getSignupId(), __ID_serial, entity.getSerial(), __ID_lastType, entity.getLastType(), __ID_upload, entity.getUpload(), 0, 0, 0, 0, 0, 0, __ID_climb, entity.getClimb());
        // Writing the returned id back means a later put of the same object updates this record
        // rather than adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * OnlinePerKmUploadEntity_ hands this out as its cursor factory, so the store can wrap a
     * native cursor handle in this cursor inside a transaction.
     */
    static final class Factory implements CursorFactory<OnlinePerKmUploadEntity> {
        @Override
        public Cursor<OnlinePerKmUploadEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OnlinePerKmUploadEntityCursor(tx, cursor, boxStore);
        }
    }
}
