/*
 * ObjectBox metadata for TabDataEntity: entity id 14, three properties (id, type and a converted
 * data list), the id getter and the cursor factory. TabDataEntityCursor takes its property ids
 * from here, and ObjectBox reads the entity description through the EntityInfo getters. Because
 * static initialisers run top to bottom, __INSTANCE has to stay above the Property fields.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.MainTabDataListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TabDataEntity_ implements EntityInfo<TabDataEntity> {
	// Leave initializers as they are:
	public static final String __DB_NAME = "TabDataEntity";
	public static final int __ENTITY_ID = 14;
	public static final String __ENTITY_NAME = "TabDataEntity";
	public static final Class<TabDataEntity> __ENTITY_CLASS = TabDataEntity.class;
	public static final CursorFactory<TabDataEntity> __CURSOR_FACTORY = new TabDataEntityCursor.Factory();
	static final TabDataEntityIdGetter __ID_GETTER = new TabDataEntityIdGetter();
	/**
	 * Shared instance passed to every Property and to the cursor's super constructor.
	 */
	public static final TabDataEntity_ __INSTANCE = new TabDataEntity_();

	/**
	 * Property ids 1 to 3 are the ones the cursor passes to collect; type uses 2 and data uses 3.
	 */
	public static final Property<TabDataEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final Property<TabDataEntity> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");
	/**
	 * Stored as a String column and converted from the List by MainTabDataListConverter on write.
	 */
	public static final Property<TabDataEntity> data = new Property<>(__INSTANCE, 2, 3, String.class, "data", false, "data", MainTabDataListConverter.class, List.class);

	/**
	 * Order follows the positions 0, 1 and 2 given to each Property.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<TabDataEntity>[] __ALL_PROPERTIES = new Property[] {
		id,
		type,
		data
	};

	public static final Property<TabDataEntity> __ID_PROPERTY = id;

	@Override
	public Property<TabDataEntity>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<TabDataEntity> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public CursorFactory<TabDataEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public IdGetter<TabDataEntity> getIdGetter() {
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
	public Class<TabDataEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}

	/**
	 * Reads the entity's id field, which stays 0 until the entity has been put.
	 */
	public static final class TabDataEntityIdGetter implements IdGetter<TabDataEntity> {
		@Override
		public long getId(TabDataEntity object) {
			return object.getId();
		}
	}
}
