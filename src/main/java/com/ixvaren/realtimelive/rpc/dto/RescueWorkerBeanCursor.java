/*
 * Stores RescueWorkerBean objects through an ObjectBox native cursor. put reads each field and
 * sends it to the store in two native calls, then writes the resulting id back. Property ids and
 * the id getter come from RescueWorkerBean_, which hands the nested Factory to the store.
 */
package com.ixvaren.realtimelive.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for RescueWorkerBean.
 * 
 */
public final class RescueWorkerBeanCursor extends Cursor<RescueWorkerBean> {
    private final static RescueWorkerBean_.RescueWorkerBeanIdGetter ID_GETTER = RescueWorkerBean_.__ID_GETTER;


    private final static int __ID_username = RescueWorkerBean_.username.id;
    private final static int __ID_head_img = RescueWorkerBean_.head_img.id;
    private final static int __ID_mobile = RescueWorkerBean_.mobile.id;
    private final static int __ID_gameId = RescueWorkerBean_.gameId.id;
    private final static int __ID_package_id = RescueWorkerBean_.package_id.id;
    private final static int __ID_userId = RescueWorkerBean_.userId.id;
    private final static int __ID_latitude = RescueWorkerBean_.latitude.id;
    private final static int __ID_longitude = RescueWorkerBean_.longitude.id;

    public RescueWorkerBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RescueWorkerBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RescueWorkerBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in two native calls; the second one assigns and returns the id.
     */
    @Override
    public long put(RescueWorkerBean entity) {
        String username = entity.getUsername();
        // A null string gets property id 0, which makes the native call skip that slot, so a null
        // username is left out of the record.
        int __id10 = username != null ? __ID_username : 0;
        String head_img = entity.getHead_img();
        int __id9 = head_img != null ? __ID_head_img : 0;
        String mobile = entity.getMobile();
        int __id3 = mobile != null ? __ID_mobile : 0;

        // Flag 1 opens the put with id 0. Each call has one double slot, so latitude goes here and
        // longitude waits for the second call, which passes the entity's id and flag 2.
        collect313311(cursor, 0, 1, __id10, username, __id9, head_img, __id3, mobile, 0, null, __ID_userId, entity.getUserId(), __ID_gameId, entity.getGameId(), __ID_package_id, entity.getPackage_id(), 0, 0, 0, 0, 0, 0, 0, 0, __ID_latitude, entity.getLatitude());
        long __insertedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_longitude, entity.getLongitude());
        // Writing the id back means a later put of the same object updates that record instead of
        // inserting a new one.
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<RescueWorkerBean> {
        @Override
        public Cursor<RescueWorkerBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RescueWorkerBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
