/*
 * Describes the PackageBean type to ObjectBox. The id, gameId and three plain String properties
 * are bound to the single __INSTANCE, and __ALL_PROPERTIES lists them by position. The getters
 * hand ObjectBox the class, names, id property, id getter and PackageBeanCursor factory. The name
 * and id constants are declared at the end of the class.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PackageBean_ implements EntityInfo<PackageBean> {

/**
 * Each Property below receives __INSTANCE, so this line must stay above them in textual order.
 */
@SuppressWarnings("unchecked")
public static final PackageBean_ __INSTANCE = new PackageBean_();

// Properties
public static final Property<PackageBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<PackageBean> gameId = new Property<>(__INSTANCE, 1, 2, int.class, "gameId");
/**
 * qiang_at, package_name and luxianurl have no converter. A null value stays null, and
 * PackageBeanCursor.put skips it when storing.
 */
public static final Property<PackageBean> qiang_at = new Property<>(__INSTANCE, 2, 3, String.class, "qiang_at");
public static final Property<PackageBean> package_name = new Property<>(__INSTANCE, 3, 4, String.class, "package_name");
public static final Property<PackageBean> luxianurl = new Property<>(__INSTANCE, 4, 5, String.class, "luxianurl");

/**
 * The order matches each Property's position argument, 0 through 4.
 */
@SuppressWarnings("unchecked")
public static final Property<PackageBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    gameId,
    qiang_at,
    package_name,
    luxianurl
};

public static final Property<PackageBean> __ID_PROPERTY = id;

    public static final CursorFactory<PackageBean> __CURSOR_FACTORY = new PackageBeanCursor.Factory();
    
    static final PackageBeanIdGetter __ID_GETTER = new PackageBeanIdGetter();
    /**
     * Reads the id through PackageBean.getId. PackageBeanCursor uses it through __ID_GETTER.
     */
    static final class PackageBeanIdGetter implements IdGetter<PackageBean> {
        @Override
        public long getId(PackageBean object) {
            return object.getId();
        }
    }
    
@Override
public Class<PackageBean> getEntityClass() {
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
public Property<PackageBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<PackageBean> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<PackageBean> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<PackageBean> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    // The literal must stay equal to __ENTITY_ID below.
    return 24;
}

/**
 * These values are compile-time constants, except __ENTITY_CLASS.
 */
public static final String __DB_NAME = "PackageBean";
    public static final int __ENTITY_ID = 24;
    public static final Class<PackageBean> __ENTITY_CLASS = PackageBean.class;
    public static final String __ENTITY_NAME = "PackageBean";
}
