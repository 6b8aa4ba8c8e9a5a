/*
 * Describes the PunchOutRecordEntity type to ObjectBox. Six properties are bound to the single
 * __INSTANCE: the long id, three ints and two plain Strings. __ALL_PROPERTIES lists them in
 * position order. The overridden getters return these static values along with the id getter and
 * PunchOutRecordEntityCursor factory. The name, id and class constants are declared at the end of
 * the class.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PunchOutRecordEntity_ implements EntityInfo<PunchOutRecordEntity> {

/**
 * Must stay above the Property fields, since each one is constructed with __INSTANCE.
 */
@SuppressWarnings("unchecked")
public static final PunchOutRecordEntity_ __INSTANCE = new PunchOutRecordEntity_();

// Properties
public static final Property<PunchOutRecordEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * In each Property, the position and the model id both follow the declaration order: position 1 is
 * id 2, up to cpName at position 5 with id 6.
 */
public static final Property<PunchOutRecordEntity> cpId = new Property<>(__INSTANCE, 1, 2, int.class, "cpId");
public static final Property<PunchOutRecordEntity> whetherSurfing = new Property<>(__INSTANCE, 2, 3, int.class, "whetherSurfing");
public static final Property<PunchOutRecordEntity> signupId = new Property<>(__INSTANCE, 3, 4, int.class, "signupId");
/**
 * cpTime and cpName are plain Strings with no converter, so null is kept as null.
 */
public static final Property<PunchOutRecordEntity> cpTime = new Property<>(__INSTANCE, 4, 5, String.class, "cpTime");
public static final Property<PunchOutRecordEntity> cpName = new Property<>(__INSTANCE, 5, 6, String.class, "cpName");

/**
 * The order must match each Property's position argument, 0 through 5.
 */
@SuppressWarnings("unchecked")
public static final Property<PunchOutRecordEntity>[] __ALL_PROPERTIES = new Property[]{
    id,
    cpId,
    whetherSurfing,
    signupId,
    cpTime,
    cpName
};

/**
 * id is the property created with the id flag set to true.
 */
public static final Property<PunchOutRecordEntity> __ID_PROPERTY = id;

    public static final CursorFactory<PunchOutRecordEntity> __CURSOR_FACTORY = new PunchOutRecordEntityCursor.Factory();
    
    static final PunchOutRecordEntityIdGetter __ID_GETTER = new PunchOutRecordEntityIdGetter();
    /**
     * Reads the id through PunchOutRecordEntity.getId, and PunchOutRecordEntityCursor calls it
     * through __ID_GETTER.
     */
    static final class PunchOutRecordEntityIdGetter implements IdGetter<PunchOutRecordEntity> {
        @Override
        public long getId(PunchOutRecordEntity object) {
            return object.getId();
        }
    }
    
@Override
public Class<PunchOutRecordEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Property<PunchOutRecordEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<PunchOutRecordEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<PunchOutRecordEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<PunchOutRecordEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    // The literal must match __ENTITY_ID below.
    return 26;
}

/**
 * These values are compile-time constants, except __ENTITY_CLASS.
 */
public static final String __DB_NAME = "PunchOutRecordEntity";
    public static final int __ENTITY_ID = 26;
    public static final Class<PunchOutRecordEntity> __ENTITY_CLASS = PunchOutRecordEntity.class;
    public static final String __ENTITY_NAME = "PunchOutRecordEntity";
}
