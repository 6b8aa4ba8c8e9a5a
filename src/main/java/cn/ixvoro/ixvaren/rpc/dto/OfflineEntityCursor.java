package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.CPPunchOutEntityListConverter;
import cn.ixvoro.ixvaren.objectbox.converter.ContactListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor for DB table "OfflineEntity".
 */
public final class OfflineEntityCursor extends Cursor<OfflineEntity> {
    static final class Factory implements CursorFactory<OfflineEntity> {
        public Cursor<OfflineEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final OfflineEntity_.OfflineEntityIdGetter ID_GETTER = OfflineEntity_.__ID_GETTER;
    /**
     * cjurl
     * {@link OfflineEntity#getCjurl()}.
     */
    private static final int __ID_cjurl = OfflineEntity_.cjurl.id;
    /**
     * contact
     * {@link OfflineEntity#getContact()}.
     */
    private static final int __ID_contact = OfflineEntity_.contact.id;
    /**
     * game_id
     * {@link OfflineEntity#getGame_id()}.
     */
    private static final int __ID_game_id = OfflineEntity_.game_id.id;
    /**
     * game_name
     * {@link OfflineEntity#getGame_name()}.
     */
    private static final int __ID_game_name = OfflineEntity_.game_name.id;
    /**
     * image
     * {@link OfflineEntity#getImage()}.
     */
    private static final int __ID_image = OfflineEntity_.image.id;
    /**
     * name
     * {@link OfflineEntity#getName()}.
     */
    private static final int __ID_name = OfflineEntity_.name.id;
    /**
     * no
     * {@link OfflineEntity#getNo()}.
     */
    private static final int __ID_no = OfflineEntity_.no.id;
    /**
     * pack_id
     * {@link OfflineEntity#getPack_id()}.
     */
    private static final int __ID_pack_id = OfflineEntity_.pack_id.id;
    /**
     * package_name
     * {@link OfflineEntity#getPackage_name()}.
     */
    private static final int __ID_package_name = OfflineEntity_.package_name.id;
    /**
     * playid
     * {@link OfflineEntity#getPlayid()}.
     */
    private static final int __ID_playid = OfflineEntity_.playid.id;
    /**
     * qiang_at
     * {@link OfflineEntity#getQiang_at()}.
     */
    private static final int __ID_qiang_at = OfflineEntity_.qiang_at.id;
    /**
     * status
     * {@link OfflineEntity#getStatus()}.
     */
    private static final int __ID_status = OfflineEntity_.status.id;
    /**
     * type
     * {@link OfflineEntity#getType()}.
     */
    private static final int __ID_type = OfflineEntity_.type.id;
    /**
     * cp_type
     * {@link OfflineEntity#getCp_type()}.
     */
    private static final int __ID_cp_type = OfflineEntity_.cp_type.id;
    /**
     * cp_pos
     * {@link OfflineEntity#getCp_pos()}.
     */
    private static final int __ID_cp_pos = OfflineEntity_.cp_pos.id;
    /**
     * game_end
     * {@link OfflineEntity#getGame_end()}.
     */
    private static final int __ID_game_end = OfflineEntity_.game_end.id;

    /**
     * One converter instance per list property. Each one is used only inside put, and only when
     * its list is non-null.
     */
    private final ContactListConverter contactConverter = new ContactListConverter();
    private final CPPunchOutEntityListConverter cp_posConverter = new CPPunchOutEntityListConverter();

    public OfflineEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OfflineEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity's properties in several collect batches; null properties are skipped
     * and the contact lists are stored through their converters.
     * The ID returned by the final batch is set on the entity via {@link OfflineEntity#setId(long)}.
     *
     * @param entity The entity to put.
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(OfflineEntity entity) {
        String cjurl = entity.getCjurl();
        int __id1 = cjurl != null ? __ID_cjurl : 0;
        // contact and cp_pos pass through their list converters before storing. The converter is
        // called only when the slot id is non-zero, so it never receives a null list.
        List<Contact> contact = entity.getContact();
        int __id2 = contact != null ? __ID_contact : 0;
        String game_name = entity.getGame_name();
        int __id3 = game_name != null ? __ID_game_name : 0;
        String image = entity.getImage();
        int __id4 = image != null ? __ID_image : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, cjurl,
                __id2, __id2 != 0 ? contactConverter.convertToDatabaseValue(contact) : null,
                __id3, game_name,
                __id4, image);

        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String no = entity.getNo();
        int __id7 = no != null ? __ID_no : 0;
        String package_name = entity.getPackage_name();
        int __id8 = package_name != null ? __ID_package_name : 0;
        // cp_pos lands in the fourth string slot of this batch. Its position in the argument list
        // decides the slot, not the number in its variable name.
        ArrayList cp_pos = entity.getCp_pos();
        int __id6 = cp_pos != null ? __ID_cp_pos : 0;

        collect400000(cursor, 0, 0,
                __id5, name, __id7, no, __id8, package_name, __id6, __id6 != 0 ? cp_posConverter.convertToDatabaseValue(cp_pos) : null);

        String game_end = entity.getGame_end();
        int __id14 = game_end != null ? __ID_game_end : 0;
        // qiang_at, status and type are boxed and may be null. The ternaries in the next call
        // unbox them only when their slot id is non-zero. A null value therefore becomes id 0 with
        // value 0 instead of throwing NullPointerException.
        Long qiang_at = entity.getQiang_at();
        int __id12 = qiang_at != null ? __ID_qiang_at : 0;
        Integer status = entity.getStatus();
        int __id13 = status != null ? __ID_status : 0;
        Integer type = entity.getType();
        int __id15 = type != null ? __ID_type : 0;

        // The string slot holds game_end. The three long slots hold qiang_at, game_id and pack_id,
        // and the three int slots hold playid, status and type. The float and double slots stay
        // empty.
        collect313311(cursor, 0, 0,
                __id14, game_end, 0, null, 0, null, 0, null,
                __id12, __id12 != 0 ? qiang_at : 0,
                __ID_game_id, entity.getGame_id(),
                __ID_pack_id, entity.getPack_id(),
                __ID_playid, entity.getPlayid(),
                __id13, __id13 != 0 ? status : 0,
                __id15, __id15 != 0 ? type : 0,
                0, 0,
                0, 0);

        // cp_type is the only property left. collect004000 has four long slots, three of them
        // unused here, and finishes the put under the entity's own ID. An ID of 0 gets a new one
        // assigned, which setId then stores back on the entity.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_cp_type, entity.getCp_type(),
                0, 0, 0, 0,
                0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

}
