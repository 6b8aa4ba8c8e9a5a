/*
 * ObjectBox cursor for TabDataEntity, with the same write path as AllMatchPhotoCursor but only two
 * data columns. The type string is written as is, and the TabDataList list is turned into a string
 * by MainTabDataListConverter before the native collect call. The id the store assigns is written
 * back onto the entity.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.MainTabDataListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

public final class TabDataEntityCursor extends Cursor<TabDataEntity> {
	/**
	 * Reuses the id getter instance held by TabDataEntity_.
	 */
	private static final TabDataEntity_.TabDataEntityIdGetter ID_GETTER = TabDataEntity_.__ID_GETTER;

	private static final int __ID_type = TabDataEntity_.type.id;
	private static final int __ID_data = TabDataEntity_.data.id;

	/**
	 * Used only when the data list is non-null.
	 */
	private final MainTabDataListConverter dataConverter = new MainTabDataListConverter();

	public TabDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, TabDataEntity_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(TabDataEntity entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(TabDataEntity entity) {
		String type = entity.getType();
		// A null type becomes id 0, so that column is skipped.
		int __id1 = type != null ? __ID_type : 0;
		List<TabDataList> data = entity.getData();
		int __id2 = data != null ? __ID_data : 0;

		// Only the first two string slots are used, for type and the converted data, and all other
		// slots are zeroed. An entity id of 0 makes the store insert a new row.
		long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, type, __id2, __id2 != 0 ? dataConverter.convertToDatabaseValue(data) : null, 0, null, 0, null, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// Keeps the entity bound to its row for later updates.
		entity.setId(id);
		return id;
	}

	public static final class Factory implements CursorFactory<TabDataEntity> {
		@Override
		public Cursor<TabDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new TabDataEntityCursor(tx, cursor, boxStore);
		}
	}
}
