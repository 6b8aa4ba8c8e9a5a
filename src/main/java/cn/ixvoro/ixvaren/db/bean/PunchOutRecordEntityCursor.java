/*
 * Writes PunchOutRecordEntity objects into ObjectBox. put gathers the two string fields and three
 * int fields with their property ids. It stores them in one native collect call and writes the
 * returned id back into the entity. The ids are cached from PunchOutRecordEntity_ in static
 * fields, and Factory builds this cursor for a given transaction.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PunchOutRecordEntityCursor extends Cursor<PunchOutRecordEntity> {
    private final static PunchOutRecordEntity_.PunchOutRecordEntityIdGetter ID_GETTER = PunchOutRecordEntity_.__ID_GETTER;
    private final static int __ID_cpId = PunchOutRecordEntity_.cpId.id;

    /**
     * whetherSurfing and signupId are int properties, but put passes them in long slots.
     */
    private final static int __ID_whetherSurfing=PunchOutRecordEntity_.whetherSurfing.id;
    private final static int __ID_signupId=PunchOutRecordEntity_.signupId.id;

    private final static int __ID_cpTime=PunchOutRecordEntity_.cpTime.id;
    private final static int __ID_cpName=PunchOutRecordEntity_.cpName.id;

    public PunchOutRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PunchOutRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PunchOutRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PunchOutRecordEntity entity) {
        String cpTime = entity.getCpTime();
        // A null cpTime or cpName is sent with id 0, so no value is stored for it.
        int __id4 = cpTime != null ? __ID_cpTime : 0;
        String cpName =  entity.getCpName();
        int __id5 = cpName != null ? __ID_cpName : 0;

        // Flag value 3 makes this the first and only collect call for the object. The slots used
        // are cpTime and cpName in two of the three string slots, and cpId, whetherSurfing and
        // signupId widened into the three long slots. The third string slot, the byte array, the
        // int, the float and the double slots are all unused. An entity id of 0 makes ObjectBox
        // assign a new id.
        long id = collect313311(cursor, entity.getId(), 3,
                __id4, cpTime, __id5, cpName,
                0, null,
                0, null,
                __ID_cpId, entity.getCpId(),
                __ID_whetherSurfing,entity.getWhetherSurfing(),
                __ID_signupId,entity.getSignupId(),
                0,0,
                0,0,
                0,0,
                0, 0.0F,
                0, 0.0);

        // Keeping the assigned id on the entity lets the next put update the same record.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<PunchOutRecordEntity> {
        @Override
        public Cursor<PunchOutRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PunchOutRecordEntityCursor(tx, cursor, boxStore);
        }
    }
}
