/*
 * Writes a PlayerPositionBean into the ObjectBox store by spreading its fields across a fixed
 * series of native collect calls on the open cursor. Property ids are read once from
 * PlayerPositionBean_ into static fields. The nested Factory is what PlayerPositionBean_ exposes
 * so the store can create this cursor inside a transaction. put gathers strings four at a time and
 * then numbers in batches. Only the last call carries the entity's current id, and it returns the
 * id that is then stored back into the entity.
 */
package com.ixvaren.realtimelive.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for PlayerPositionBean.
 *
 * @see io.objectbox.Cursor
 */
public final class PlayerPositionBeanCursor extends Cursor<PlayerPositionBean> {
    /**
     * These are cached property ids, copied at class initialisation so that put does not read
     * PlayerPositionBean_ on every call. Only non-id properties appear, because the id travels
     * separately in the final collect call.
     */
    private static final int __ID_name = PlayerPositionBean_.name.id;
    private static final int __ID_cert = PlayerPositionBean_.cert.id;
    private static final int __ID_cp_at = PlayerPositionBean_.cp_at.id;
    private static final int __ID_cp_mileage = PlayerPositionBean_.cp_mileage.id;
    private static final int __ID_package_name = PlayerPositionBean_.package_name.id;
    private static final int __ID_package_id = PlayerPositionBean_.package_id.id;
    private static final int __ID_cp_name = PlayerPositionBean_.cp_name.id;
    private static final int __ID_head_img = PlayerPositionBean_.head_img.id;
    private static final int __ID_no = PlayerPositionBean_.no.id;
    private static final int __ID_sex = PlayerPositionBean_.sex.id;
    private static final int __ID_age_sex_order = PlayerPositionBean_.age_sex_order.id;
    private static final int __ID_age_order = PlayerPositionBean_.age_order.id;
    private static final int __ID_age_range = PlayerPositionBean_.age_range.id;
    private static final int __ID_sign_id = PlayerPositionBean_.sign_id.id;
    private static final int __ID_status = PlayerPositionBean_.status.id;
    private static final int __ID_order = PlayerPositionBean_.order.id;
    private static final int __ID_result_qiang = PlayerPositionBean_.result_qiang.id;
    private static final int __ID_result_jing = PlayerPositionBean_.result_jing.id;
    private static final int __ID_time_used = PlayerPositionBean_.time_used.id;
    private static final int __ID_sex_name = PlayerPositionBean_.sex_name.id;
    private static final int __ID_status_name = PlayerPositionBean_.status_name.id;
    private static final int __ID_prefix = PlayerPositionBean_.prefix.id;
    private static final int __ID_username = PlayerPositionBean_.username.id;
    private static final int __ID_order_id = PlayerPositionBean_.order_id.id;
    private static final int __ID_created_at = PlayerPositionBean_.created_at.id;
    private static final int __ID_updated_at = PlayerPositionBean_.updated_at.id;
    private static final int __ID_IMEI = PlayerPositionBean_.IMEI.id;
    private static final int __ID_time = PlayerPositionBean_.time.id;
    private static final int __ID_latitude = PlayerPositionBean_.latitude.id;
    private static final int __ID_longitude = PlayerPositionBean_.longitude.id;
    private static final int __ID_speed = PlayerPositionBean_.speed.id;
    private static final int __ID_height = PlayerPositionBean_.height.id;
    private static final int __ID_electric = PlayerPositionBean_.electric.id;
    private static final int __ID_gameId = PlayerPositionBean_.gameId.id;
    private static final int __ID_userId = PlayerPositionBean_.userId.id;


    /**
     * Referenced by PlayerPositionBean_.__CURSOR_FACTORY; each call builds a fresh cursor around
     * the given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<PlayerPositionBean> {
        @Override
        public Cursor<PlayerPositionBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlayerPositionBeanCursor(tx, cursor, boxStore);
        }
    }

    private static final PlayerPositionBean_.PlayerPositionBeanIdGetter ID_GETTER = PlayerPositionBean_.__ID_GETTER;



    public PlayerPositionBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlayerPositionBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PlayerPositionBean entity) {
        // Delegates to PlayerPositionBean_'s id getter, which reads the entity's getId.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PlayerPositionBean entity) {
        String name = entity.getName();
        // A null string gets property id 0, which makes its slot skipped, so that property is left
        // out of the write.
        int __id2 = name != null ? __ID_name : 0;
        String cert = entity.getCert();
        int __id3 = cert != null ? __ID_cert : 0;
        String cp_at = entity.getCp_at();
        int __id4 = cp_at != null ? __ID_cp_at : 0;
        String package_name = entity.getPackage_name();
        int __id6 = package_name != null ? __ID_package_name : 0;

        // The first call of the sequence passes 1 as its third argument, the middle calls pass 0
        // and the last one passes 2. Reordering or merging the calls would break that sequence.
        collect400000(cursor, 0, 1,
                __id2, name, __id3, cert, __id4, cp_at, __id6, package_name);

        String cp_name = entity.getCp_name();
        int __id8 = cp_name != null ? __ID_cp_name : 0;
        String head_img = entity.getHead_img();
        int __id9 = head_img != null ? __ID_head_img : 0;
        String no = entity.getNo();
        int __id10 = no != null ? __ID_no : 0;
        String age_range = entity.getAge_range();
        int __id14 = age_range != null ? __ID_age_range : 0;

        // Strings are grouped in declaration order, skipping non-string fields. A new String
        // property therefore has to go into one of these groups, or into a new collect400000 call
        // placed before the final call.
        collect400000(cursor, 0, 0,
                __id8, cp_name, __id9, head_img, __id10, no, __id14, age_range);

        String result_qiang = entity.getResult_qiang();
        int __id18 = result_qiang != null ? __ID_result_qiang : 0;
        String result_jing = entity.getResult_jing();
        int __id19 = result_jing != null ? __ID_result_jing : 0;
        String time_used = entity.getTime_used();
        int __id20 = time_used != null ? __ID_time_used : 0;
        String sex_name = entity.getSex_name();
        int __id21 = sex_name != null ? __ID_sex_name : 0;

        collect400000(cursor, 0, 0,
                __id18, result_qiang, __id19, result_jing, __id20, time_used, __id21, sex_name);

        String status_name = entity.getStatus_name();
        int __id22 = status_name != null ? __ID_status_name : 0;
        String prefix = entity.getPrefix();
        int __id23 = prefix != null ? __ID_prefix : 0;
        String username = entity.getUsername();
        int __id24 = username != null ? __ID_username : 0;
        String created_at = entity.getCreated_at();
        int __id26 = created_at != null ? __ID_created_at : 0;

        collect400000(cursor, 0, 0,
                __id22, status_name, __id23, prefix, __id24, username, __id26, created_at);

        String updated_at = entity.getUpdated_at();
        int __id27 = updated_at != null ? __ID_updated_at : 0;
        String speed = entity.getSpeed();
        int __id32 = speed != null ? __ID_speed : 0;
        String height = entity.getHeight();
        int __id33 = height != null ? __ID_height : 0;
        String electric = entity.getElectric();
        int __id34 = electric != null ? __ID_electric : 0;

        collect400000(cursor, 0, 0,
                __id27, updated_at, __id32, speed, __id33, height, __id34, electric);

        // Each collect313311 call leaves its four string slots empty and then fills two long
        // pairs, four int pairs, one unused pair and one double pair. Primitive fields are always
        // written with their real id, so zero values are stored too.
        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_time, entity.getTime(), __ID_userId, entity.getUserId(),
                __ID_package_id, entity.getPackage_id(), __ID_sex, entity.getSex(),
                __ID_age_sex_order, entity.getAge_sex_order(), __ID_age_order, entity.getAge_order(),
                0, 0, __ID_cp_mileage, entity.getCp_mileage());

        // latitude is a boxed Double. When it is null, both its id and its value become 0, so the
        // double slot is skipped instead of unboxing null.
        Double latitude = entity.getLatitude();
        int __id30 = latitude != null ? __ID_latitude : 0;

        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_sign_id, entity.getSign_id(), __ID_status, entity.getStatus(),
                __ID_order, entity.getOrder(), __ID_order_id, entity.getOrder_id(),
                __ID_IMEI, entity.getIMEI(), __ID_gameId, entity.getGameId(),
                0, 0, __id30, __id30 != 0 ? latitude : 0);

        // longitude is handled like latitude. It has to wait for the final call because the double
        // slots of the earlier calls are taken by cp_mileage and latitude.
        Double longitude = entity.getLongitude();
        int __id31 = longitude != null ? __ID_longitude : 0;

        // Final call completes the put and returns the assigned id
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null,
                0, null, 0, null,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, __id31, __id31 != 0 ? longitude : 0);

        // Writing the returned id back lets the entity, and later calls to getId, see the id the
        // store assigned.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
