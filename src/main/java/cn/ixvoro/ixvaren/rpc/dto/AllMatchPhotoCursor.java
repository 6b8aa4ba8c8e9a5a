/*
 * ObjectBox cursor that writes AllMatchPhoto entities inside a transaction. On put, each nullable
 * field is paired with its property id, or with 0 when the value is null. The photo list is turned
 * into its stored string by MainTabMatchPhotoListConverter. Everything then goes to the store in a
 * single native collect call. The id the store returns is written back onto the entity, and the
 * nested Factory is how AllMatchPhoto_ supplies a new cursor for each transaction.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import cn.ixvoro.ixvaren.objectbox.converter.MainTabMatchPhotoListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

public final class AllMatchPhotoCursor extends Cursor<AllMatchPhoto> {
	/**
	 * Reads entity ids through the getter shared with AllMatchPhoto_, so both use the same
	 * accessor.
	 */
	private static final AllMatchPhoto_.AllMatchPhotoIdGetter ID_GETTER = AllMatchPhoto_.__ID_GETTER;

	/**
	 * Property ids are copied once from the metadata class, so put passes plain ints instead of
	 * looking them up on every write.
	 */
	private static final int __ID_total = AllMatchPhoto_.total.id;
	private static final int __ID_per_page = AllMatchPhoto_.per_page.id;
	private static final int __ID_current_page = AllMatchPhoto_.current_page.id;
	private static final int __ID_last_page = AllMatchPhoto_.last_page.id;
	private static final int __ID_next_page_url = AllMatchPhoto_.next_page_url.id;
	private static final int __ID_prev_page_url = AllMatchPhoto_.prev_page_url.id;
	private static final int __ID_from = AllMatchPhoto_.from.id;
	private static final int __ID_to = AllMatchPhoto_.to.id;
	private static final int __ID_data = AllMatchPhoto_.data.id;

	/**
	 * Each cursor owns its converter instance, used only when the data list is non-null.
	 */
	private final MainTabMatchPhotoListConverter dataConverter = new MainTabMatchPhotoListConverter();

	public AllMatchPhotoCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, AllMatchPhoto_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(AllMatchPhoto entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(AllMatchPhoto entity) {
		String next_page_url = entity.getNext_page_url();
		// A property id of 0 tells the collect call to skip that slot, so a null string is not
		// written.
		int __id5 = next_page_url != null ? __ID_next_page_url : 0;
		String prev_page_url = entity.getPrev_page_url();
		int __id6 = prev_page_url != null ? __ID_prev_page_url : 0;
		List<MatchPhoto> data = entity.getData();
		int __id10 = data != null ? __ID_data : 0;

		// The three string slots carry the two page URLs and the converted data string, and the
		// byte-array slot is unused (id 0, null). The six int paging fields fill the numeric
		// slots, and the trailing float and double slots are zeroed. With entity id 0 the store
		// assigns a new id; otherwise it overwrites that row.
		long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id5, next_page_url, __id6, prev_page_url, __id10, __id10 != 0 ? dataConverter.convertToDatabaseValue(data) : null, 0, null, __ID_total, entity.getTotal(), __ID_per_page, entity.getPer_page(),
				__ID_current_page, entity.getCurrent_page(), __ID_last_page, entity.getLast_page(), __ID_from, entity.getFrom(), __ID_to, entity.getTo(), 0, 0, 0, 0);
		// Writing the id back means a later put of the same object updates its row instead of
		// inserting another.
		entity.setId(id);
		return id;
	}

	/**
	 * Stateless factory, held once in AllMatchPhoto_.__CURSOR_FACTORY.
	 */
	public static final class Factory implements CursorFactory<AllMatchPhoto> {
		@Override
		public Cursor<AllMatchPhoto> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new AllMatchPhotoCursor(tx, cursor, boxStore);
		}
	}
}
