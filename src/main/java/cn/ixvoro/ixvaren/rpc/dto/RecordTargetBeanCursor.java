package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "RecordTargetBean".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class RecordTargetBeanCursor extends Cursor<RecordTargetBean> {
    private static final RecordTargetBean_.RecordTargetBeanIdGetter ID_GETTER = RecordTargetBean_.__ID_GETTER;

    private final static int __ID_dataJson = RecordTargetBean_.dataJson.id;

    @Override
    public long getId(RecordTargetBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RecordTargetBean entity) {
        String dataJson = entity.getDataJson();
        // A null dataJson sends property id 0, so the collect call skips this slot and the column
        // stays absent rather than empty.
        int __id2 = dataJson != null ? __ID_dataJson : 0;

        // A single call carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE because the one string
        // fits in one collect call. An id of 0 makes the store assign a new one.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2,  dataJson, 0, null,
                0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back makes the next put of this object update the same record
        // instead of inserting again.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public RecordTargetBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordTargetBean_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<RecordTargetBean> {
        @Override
        public Cursor<RecordTargetBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordTargetBeanCursor(tx, cursor, boxStore);
        }
    }
}
