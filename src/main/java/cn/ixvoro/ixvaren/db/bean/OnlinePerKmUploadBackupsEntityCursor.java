/*
 * Writes an OnlinePerKmUploadBackupsEntity into the ObjectBox store in two collect calls. The
 * first, flagged PUT_FLAG_FIRST, carries the strings, the long and int fields and distance. The
 * second, flagged PUT_FLAG_COMPLETE, carries the remaining doubles and returns the stored id.
 * Property ids come from OnlinePerKmUploadBackupsEntity_, and a null string is sent with id 0 so
 * its slot is skipped.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation class for {@link OnlinePerKmUploadBackupsEntity}.
 */
public final class OnlinePerKmUploadBackupsEntityCursor extends Cursor<OnlinePerKmUploadBackupsEntity> {
    /**
     * Used only on a non-null batchId, because a null one gives __id5 a value of 0 and a null
     * value slot.
     */
    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();
    private static final OnlinePerKmUploadBackupsEntity_.OnlinePerKmUploadBackupsEntityIdGetter ID_GETTER = OnlinePerKmUploadBackupsEntity_.__ID_GETTER;

    private final static int __ID_gameId = OnlinePerKmUploadBackupsEntity_.gameId.id;
    private final static int __ID_signupId = OnlinePerKmUploadBackupsEntity_.signupId.id;
    private final static int __ID_batchId = OnlinePerKmUploadBackupsEntity_.batchId.id;
    private final static int __ID_distance = OnlinePerKmUploadBackupsEntity_.distance.id;
    private final static int __ID_serial = OnlinePerKmUploadBackupsEntity_.serial.id;
    private final static int __ID_pace = OnlinePerKmUploadBackupsEntity_.pace.id;
    private final static int __ID_stepJson = OnlinePerKmUploadBackupsEntity_.stepJson.id;
    private final static int __ID_calories = OnlinePerKmUploadBackupsEntity_.calories.id;

    private final static int __ID_locationJson = OnlinePerKmUploadBackupsEntity_.locationJson.id;
    private final static int __ID_climb = OnlinePerKmUploadBackupsEntity_.climb.id;
    private final static int __ID_lastType = OnlinePerKmUploadBackupsEntity_.lastType.id;
    private final static int __ID_time = OnlinePerKmUploadBackupsEntity_.time.id;
    private final static int __ID_upload = OnlinePerKmUploadBackupsEntity_.upload.id;


    public OnlinePerKmUploadBackupsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlinePerKmUploadBackupsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OnlinePerKmUploadBackupsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OnlinePerKmUploadBackupsEntity entity) {
        String batchId = entity.getBatchId();
        int __id5 = batchId != null ? __ID_batchId : 0;
        String stepJson = entity.getStepJson();
        int __id6 = stepJson != null ? __ID_stepJson : 0;
        String locationJson = entity.getLocationJson();
        int __id7 = locationJson != null ? __ID_locationJson : 0;
        // The slots run three strings, one byte array, three longs, three ints, one float and one
        // double. time goes in a long slot, with the int fields gameId and signupId widened to
        // long beside it. serial, lastType and upload take the int slots. The byte-array and float
        // slots are unused, and distance fills the double slot.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id5, __id5 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null, __id6, stepJson,
                __id7, locationJson, 0, null,
                __ID_time, entity.getTime(),
                __ID_gameId, entity.getGameId(), __ID_signupId, entity.getSignupId(), __ID_serial, entity.getSerial(), __ID_lastType, entity.getLastType(), __ID_upload, entity.getUpload(), 0, 0.0f, __ID_distance, entity.getDistance());
        // Only the three double slots hold data; the two long and three float slots are sent as 0.
        // The entity's id is the key, so an id of 0 stores a new object, and the returned id is
        // written back below.
        long insertId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0f,
                0, 0.0f, __ID_pace, entity.getPace(), __ID_calories, entity.getCalories(), __ID_climb, entity.getClimb());
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Exposed as OnlinePerKmUploadBackupsEntity_.__CURSOR_FACTORY, through which the store opens
     * this cursor.
     */
    static final class Factory implements CursorFactory<OnlinePerKmUploadBackupsEntity> {
        @Override
        public Cursor<OnlinePerKmUploadBackupsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OnlinePerKmUploadBackupsEntityCursor(tx, cursor, boxStore);
        }
    }
}
