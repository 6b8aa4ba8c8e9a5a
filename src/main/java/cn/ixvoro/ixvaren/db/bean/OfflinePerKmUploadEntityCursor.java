/*
 * Writes OfflinePerKmUploadEntity objects to the ObjectBox store in two chained native collect
 * calls on one cursor handle. The first call, flagged PUT_FLAG_FIRST with key 0, carries the
 * strings, the long and int fields and distance. The second, flagged PUT_FLAG_COMPLETE with the
 * entity's id as key, adds pace, calories and climb. It returns the id that is written back to the
 * entity.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link OfflinePerKmUploadEntity}.
 */
@SuppressWarnings("unused") // Suppress warnings for optimized code
public final class OfflinePerKmUploadEntityCursor extends Cursor<OfflinePerKmUploadEntity> {

    private final static OfflinePerKmUploadEntity_.OfflinePerKmUploadEntityIdGetter ID_GETTER = OfflinePerKmUploadEntity_.__ID_GETTER;
    /**
     * Model property ids cached from OfflinePerKmUploadEntity_; put passes these ids, not
     * ordinals, with each value.
     */
    private final static int __ID_gameId = OfflinePerKmUploadEntity_.gameId.id;
    private final static int __ID_signupId = OfflinePerKmUploadEntity_.signupId.id;
    private final static int __ID_batchId = OfflinePerKmUploadEntity_.batchId.id;
    private final static int __ID_distance = OfflinePerKmUploadEntity_.distance.id;
    private final static int __ID_serial = OfflinePerKmUploadEntity_.serial.id;
    private final static int __ID_pace = OfflinePerKmUploadEntity_.pace.id;
    private final static int __ID_stepJson = OfflinePerKmUploadEntity_.stepJson.id;
    private final static int __ID_calories = OfflinePerKmUploadEntity_.calories.id;
    private final static int __ID_locationJson = OfflinePerKmUploadEntity_.locationJson.id;
    private final static int __ID_climb = OfflinePerKmUploadEntity_.climb.id;
    private final static int __ID_lastType = OfflinePerKmUploadEntity_.lastType.id;
    private final static int __ID_time = OfflinePerKmUploadEntity_.time.id;
    private final static int __ID_upload = OfflinePerKmUploadEntity_.upload.id;

    /**
     * Applied only to batchId, and only when it is non-null.
     */
    private final NullToEmptyStringConverter batchIdConverter = new NullToEmptyStringConverter();

    public OfflinePerKmUploadEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflinePerKmUploadEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OfflinePerKmUploadEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OfflinePerKmUploadEntity entity) {

        // Only the three strings can be null; each null one yields id 0, so its slot is skipped.
        String batchId = entity.getBatchId();
        int __id3 = batchId != null ? __ID_batchId : 0;

        String stepJson = entity.getStepJson();
        int __id7 = stepJson != null ? __ID_stepJson : 0;
        String locationJson = entity.getLocationJson();
        int __id9 = locationJson != null ? __ID_locationJson : 0;


        // Opening call: three strings, an unused byte-array slot, time, gameId and signupId in the
        // long slots, and serial, lastType and upload in the int slots. The float slot is unused
        // and distance fills the double slot. The key is 0 because only the completing call
        // carries it.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id3, __id3 != 0 ? batchIdConverter.convertToDatabaseValue(batchId) : null,
                __id7, __id7 != 0 ? stepJson : null,
                __id9, __id9 != 0 ? locationJson : null,
                0, null,
                __ID_time, entity.getTime(),
                __ID_gameId, entity.getGameId(),
                __ID_signupId, entity.getSignupId(),
                __ID_serial, entity.getSerial(),
                __ID_lastType, entity.getLastType(),
                __ID_upload, entity.getUpload(),
                0, 0,
                __ID_distance, entity.getDistance());

        // Completing call: the five leading zero pairs leave the two long and three float slots
        // unused, and pace, calories and climb fill the three double slots; it returns the id the
        // store used for the object.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_pace, entity.getPace(),
                __ID_calories, entity.getCalories(),
                __ID_climb, entity.getClimb());
        // Copying the id back means a later put of this object updates the same stored entry.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds one OfflinePerKmUploadEntityCursor per transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<OfflinePerKmUploadEntity> {
        @Override
        public Cursor<OfflinePerKmUploadEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflinePerKmUploadEntityCursor(tx, cursor, boxStore);
        }
    }
}
