/*
 * Describes the OfflineEntity type to ObjectBox: its names, its numeric entity id, and one
 * Property per stored field, each tied to the shared __INSTANCE. The store reads this description
 * through the EntityInfo getters. It uses __CURSOR_FACTORY to make the OfflineEntityCursor objects
 * that write rows, and __ID_GETTER to read an object's id. The contact and cp_pos columns are
 * stored as Strings, and converters turn them into lists on the entity side. Each getter returns a
 * static field, so all callers share the same objects, including the property array.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.CPPunchOutEntityListConverter;
import cn.ixvoro.ixvaren.objectbox.converter.ContactListConverter;

import io.objectbox.EntityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties for entity "OfflineEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OfflineEntity_ implements EntityInfo<OfflineEntity> {

    public static final String __DB_NAME = "OfflineEntity";

    /**
     * The store matches this type by this number, so it must stay equal to the id the model gives
     * OfflineEntity.
     */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "OfflineEntity";

    public static final Class<OfflineEntity> __ENTITY_CLASS = OfflineEntity.class;

    public static final io.objectbox.internal.CursorFactory<OfflineEntity> __CURSOR_FACTORY = new OfflineEntityCursor.Factory();
    static final OfflineEntityIdGetter __ID_GETTER = new OfflineEntityIdGetter();

    /**
     * Must stay above the properties. Java runs static initializers top to bottom, and each
     * Property takes __INSTANCE as its entity, so moving this line lower would hand them null.
     */
    public final static OfflineEntity_ __INSTANCE = new OfflineEntity_();

    /**
     * After __INSTANCE come the ordinal, which is the place in __ALL_PROPERTIES, and then the
     * property id: here 0 and 1, and every later property keeps ids one above its ordinal, through
     * game_end at 16 and 17.
     */
    public static final io.objectbox.Property<OfflineEntity> cjurl = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "cjurl");

    /**
     * The extra arguments mark the column as not the id and keep contact as its database name.
     * ContactListConverter turns the stored String into the List the entity holds.
     */
    public static final io.objectbox.Property<OfflineEntity> contact = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "contact", false, "contact", ContactListConverter.class, List.class);

    public static final io.objectbox.Property<OfflineEntity> game_id = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "game_id");

    public static final io.objectbox.Property<OfflineEntity> game_name = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "game_name");

    /**
     * The true flag makes this the id property, which __ID_PROPERTY also names; it sits at ordinal
     * 4, id 5, not first in the list.
     */
    public static final io.objectbox.Property<OfflineEntity> id = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "id", true, "id");

    public static final io.objectbox.Property<OfflineEntity> image = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "image");

    public static final io.objectbox.Property<OfflineEntity> name = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "name");

    public static final io.objectbox.Property<OfflineEntity> no = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "no");

    public static final io.objectbox.Property<OfflineEntity> pack_id = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "pack_id");

    public static final io.objectbox.Property<OfflineEntity> package_name = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "package_name");

    public static final io.objectbox.Property<OfflineEntity> playid = new io.objectbox.Property<>(__INSTANCE, 10, 11, int.class, "playid");

    /**
     * Long here, and Integer for status and type, are boxed, so those fields can be null, while
     * game_id, pack_id, playid and cp_type are primitives.
     */
    public static final io.objectbox.Property<OfflineEntity> qiang_at = new io.objectbox.Property<>(__INSTANCE, 11, 12, Long.class, "qiang_at");

    public static final io.objectbox.Property<OfflineEntity> status = new io.objectbox.Property<>(__INSTANCE, 12, 13, Integer.class, "status");

    public static final io.objectbox.Property<OfflineEntity> type = new io.objectbox.Property<>(__INSTANCE, 13, 14, Integer.class, "type");

    public static final io.objectbox.Property<OfflineEntity> cp_type = new io.objectbox.Property<>(__INSTANCE, 14, 15, int.class, "cp_type");

    /**
     * Stored as a String column like contact, through its own converter, and the entity side is an
     * ArrayList rather than a List.
     */
    public static final io.objectbox.Property<OfflineEntity> cp_pos = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "cp_pos", false, "cp_pos", CPPunchOutEntityListConverter.class, ArrayList.class);

    public static final io.objectbox.Property<OfflineEntity> game_end = new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "game_end");

    /**
     * Positions must match each property's ordinal, from 0 for cjurl to 16 for game_end.
     * getAllProperties returns this same array to every caller, so callers must not change it.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OfflineEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            cjurl,
            contact,
            game_id,
            game_name,
            id,
            image,
            name,
            no,
            pack_id,
            package_name,
            playid,
            qiang_at,
            status,
            type,
            cp_type,
            cp_pos,
            game_end
    };

    public static final io.objectbox.Property<OfflineEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OfflineEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<OfflineEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OfflineEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Handed to the store by getIdGetter; it reads getId, the field behind the id property.
     */
    static final class OfflineEntityIdGetter implements io.objectbox.internal.IdGetter<OfflineEntity> {
        @Override
        public long getId(OfflineEntity object) {
            return object.getId();
        }
    }

}
