/*
 * ObjectBox metadata for AllMatchPhoto: the entity's id and name, one Property per column, the id
 * getter and the cursor factory. AllMatchPhotoCursor reads its property ids from the static fields
 * here. ObjectBox reads the rest of the description through the EntityInfo getters. Every getter
 * returns a shared static object, so no call allocates. Static fields initialise in textual order,
 * so __INSTANCE must appear before the Property fields that receive it, or they would be built
 * with null.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.MainTabMatchPhotoListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AllMatchPhoto_ implements EntityInfo<AllMatchPhoto> {
	// Leave initializers as they are:
	public static final String __DB_NAME = "AllMatchPhoto";
	/**
	 * Numeric id of this entity in the store's model; TabDataEntity uses 14.
	 */
	public static final int __ENTITY_ID = 13;
	public static final String __ENTITY_NAME = "AllMatchPhoto";
	public static final Class<AllMatchPhoto> __ENTITY_CLASS = AllMatchPhoto.class;
	public static final CursorFactory<AllMatchPhoto> __CURSOR_FACTORY = new AllMatchPhotoCursor.Factory();
	static final AllMatchPhotoIdGetter __ID_GETTER = new AllMatchPhotoIdGetter();
	/**
	 * Single shared instance passed to each Property and to the cursor's super constructor.
	 */
	public static final AllMatchPhoto_ __INSTANCE = new AllMatchPhoto_();

	/**
	 * Arguments are position in __ALL_PROPERTIES, model property id, Java type, field name,
	 * whether it is the id, and the column name; for example, to has position 8 and property id 9.
	 */
	public static final Property<AllMatchPhoto> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final Property<AllMatchPhoto> total = new Property<>(__INSTANCE, 1, 2, int.class, "total");
	public static final Property<AllMatchPhoto> per_page = new Property<>(__INSTANCE, 2, 3, int.class, "per_page");
	public static final Property<AllMatchPhoto> current_page = new Property<>(__INSTANCE, 3, 4, int.class, "current_page");
	public static final Property<AllMatchPhoto> last_page = new Property<>(__INSTANCE, 4, 5, int.class, "last_page");
	public static final Property<AllMatchPhoto> next_page_url = new Property<>(__INSTANCE, 5, 6, String.class, "next_page_url");
	public static final Property<AllMatchPhoto> prev_page_url = new Property<>(__INSTANCE, 6, 7, String.class, "prev_page_url");
	public static final Property<AllMatchPhoto> from = new Property<>(__INSTANCE, 7, 8, int.class, "from");
	public static final Property<AllMatchPhoto> to = new Property<>(__INSTANCE, 8, 9, int.class, "to");
	/**
	 * Declared as a String column: the List field is converted through
	 * MainTabMatchPhotoListConverter when written, so queries see the stored string, not the list.
	 */
	public static final Property<AllMatchPhoto> data = new Property<>(__INSTANCE, 9, 10, String.class, "data", false, "data", MainTabMatchPhotoListConverter.class, List.class);

	/**
	 * Entries follow the position numbers 0 to 9 given to each Property.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<AllMatchPhoto>[] __ALL_PROPERTIES = new Property[] {
		id,
		total,
		per_page,
		current_page,
		last_page,
		next_page_url,
		prev_page_url,
		from,
		to,
		data
	};

	/**
	 * id is the only property created with the id flag set.
	 */
	public static final Property<AllMatchPhoto> __ID_PROPERTY = id;

	@Override
	public Property<AllMatchPhoto>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<AllMatchPhoto> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public CursorFactory<AllMatchPhoto> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public IdGetter<AllMatchPhoto> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public Class<AllMatchPhoto> getEntityClass() {
		return __ENTITY_CLASS;
	}

	/**
	 * Returns the entity's own id field, which is 0 until its first put.
	 */
	public static final class AllMatchPhotoIdGetter implements IdGetter<AllMatchPhoto> {
		@Override
		public long getId(AllMatchPhoto object) {
			return object.getId();
		}
	}
}
