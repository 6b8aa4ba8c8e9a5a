/*
 * Writes GetsaishiBean objects into the ObjectBox store by spreading their properties over a chain
 * of native collect calls on one cursor handle. Model property ids are read once from
 * GetsaishiBean_ into static fields. List and nested values pass through four converters before
 * storage, and a null getter value turns its property id into 0 so that slot is skipped. put opens
 * the chain with the string list under PUT_FLAG_FIRST and sends four-value string batches with
 * flags 0. It closes with collect313311 under PUT_FLAG_COMPLETE, which carries the key and returns
 * the id that is then stored back on the entity.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.FileDownloadEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.FinishEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.LivingEntityConverter;
import cn.ixvoro.ixvaren.objectbox.converter.SaiShisEntityConverter;
import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor implementation for {@link GetsaishiBean}.
 */
@SuppressWarnings("unused") // Suppress warnings for optimized code
public final class GetsaishiBeanCursor extends Cursor<GetsaishiBean> {

    /**
     * Reads the id through GetsaishiBean_'s getter, which returns entity.getId(), the same value
     * put sends as the key.
     */
    private final static GetsaishiBean_.GetsaishiBeanIdGetter ID_GETTER = GetsaishiBean_.__ID_GETTER;

    /**
     * Model property ids cached from GetsaishiBean_ so put does not look them up on each call;
     * each value is the id passed to a collect slot, not the property's ordinal, for example
     * choose has ordinal 16 but id 31.
     */
    private final static int __ID_fileList = GetsaishiBean_.fileList.id;
    private final static int __ID_finish = GetsaishiBean_.finish.id;
    private final static int __ID_game_time_continue = GetsaishiBean_.game_time_continue.id;
    private final static int __ID_image = GetsaishiBean_.image.id;
    private final static int __ID_isShowPhoto = GetsaishiBean_.isShowPhoto.id;
    private final static int __ID_is_today = GetsaishiBean_.is_today.id;
    private final static int __ID_lingwu = GetsaishiBean_.lingwu.id;
    private final static int __ID_list = GetsaishiBean_.list.id;
    private final static int __ID_game_id = GetsaishiBean_.game_id.id;
    private final static int __ID_game_name = GetsaishiBean_.game_name.id;
    private final static int __ID_full_game_name = GetsaishiBean_.full_game_name.id;
    private final static int __ID_msg = GetsaishiBean_.msg.id;
    private final static int __ID_optno = GetsaishiBean_.optno.id;
    private final static int __ID_result_list = GetsaishiBean_.result_list.id;
    private final static int __ID_route = GetsaishiBean_.route.id;
    private final static int __ID_choose = GetsaishiBean_.choose.id;
    private final static int __ID_shequ = GetsaishiBean_.shequ.id;
    private final static int __ID_sign_url = GetsaishiBean_.sign_url.id;
    private final static int __ID_poster_img = GetsaishiBean_.poster_img.id;
    private final static int __ID_is_sign = GetsaishiBean_.is_sign.id;
    private final static int __ID_living = GetsaishiBean_.living.id;
    private final static int __ID_living_data = GetsaishiBean_.living_data.id;
    private final static int __ID_game_start = GetsaishiBean_.game_start.id;
    private final static int __ID_sign_end = GetsaishiBean_.sign_end.id;
    private final static int __ID_sign_start = GetsaishiBean_.sign_start.id;
    private final static int __ID_team_url = GetsaishiBean_.team_url.id;

    /**
     * One converter per converted property, kept for the life of this cursor; each turns its list
     * or object into the String value that the matching Property declares as its stored type.
     */
    private final FileDownloadEntityConverter fileListConverter = new FileDownloadEntityConverter();
    private final FinishEntityConverter finishConverter = new FinishEntityConverter();
    private final SaiShisEntityConverter listConverter = new SaiShisEntityConverter();
    private final LivingEntityConverter living_dataConverter = new LivingEntityConverter();

    /**
     * Binds this wrapper to the native cursor handle inside tx, with GetsaishiBean_.__INSTANCE
     * supplying the entity model.
     */
    public GetsaishiBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GetsaishiBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GetsaishiBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GetsaishiBean entity) {
        // The string list needs its own collectStringList call, and since it runs first it carries
        // PUT_FLAG_FIRST and key 0; a null list yields property id 0, so nothing is written for
        // msg.
        List<String> msg = entity.getMsg();
        int __id12 = msg != null ? __ID_msg : 0;
        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id12, msg);

        // Each nullable value is read once and paired with its id or 0; the conditional in the
        // collect call also keeps null away from the converter, e.g. a null fileList gives __id20
        // = 0 and a null value in that slot.
        ArrayList<FileDownloadEntity> fileList = entity.getFileList();
        int __id20 = fileList != null ? __ID_fileList : 0;
        List<Finish> finish = entity.getFinish();
        int __id21 = finish != null ? __ID_finish : 0;
        String game_time_continue = entity.getGame_time_continue();
        int __id2 = game_time_continue != null ? __ID_game_time_continue : 0;
        String image = entity.getImage();
        int __id3 = image != null ? __ID_image : 0;

        // Intermediate call with flags 0 and key 0: it only adds up to four string-type values,
        // here two converter outputs and two plain strings, to the object being built.
        collect400000(cursor, 0, 0,
                __id20, __id20 != 0
                        ? fileListConverter.convertToDatabaseValue(fileList) : null, __id21,
                __id21 != 0 ? finishConverter.convertToDatabaseValue(finish) : null,
                __id2, __id2 != 0 ? game_time_continue : null, __id3, __id3 != 0 ? image : null);

        String lingwu = entity.getLingwu();
        int __id6 = lingwu != null ? __ID_lingwu : 0;
        List<SaiShis> list = entity.getList();
        int __id22 = list != null ? __ID_list : 0;
        String game_name = entity.getGame_name();
        int __id8 = game_name != null ? __ID_game_name : 0;
        String full_game_name = entity.getFull_game_name();
        int __id9 = full_game_name != null ? __ID_full_game_name : 0;


        // Next batch of four string-type values, again with flags 0; list is the only one that
        // goes through a converter here.
        collect400000(cursor, 0, 0,
                __id6, __id6 != 0 ? lingwu : null,
                __id22, __id22 != 0 ? listConverter.convertToDatabaseValue(list) : null,
                __id8, __id8 != 0 ? game_name : null,
                __id9, __id9 != 0 ? full_game_name : null);

        String optno = entity.getOptno();
        int __id11 = optno != null ? __ID_optno : 0;
        String result_list = entity.getResult_list();
        int __id14 = result_list != null ? __ID_result_list : 0;
        String route = entity.getRoute();
        int __id15 = route != null ? __ID_route : 0;
        String choose = entity.getChoose();
        int __id16 = choose != null ? __ID_choose : 0;


        // Third intermediate batch, four plain strings, each skipped when its getter returned
        // null.
        collect400000(cursor, 0, 0,
                __id11, __id11 != 0 ? optno : null,
                __id14, __id14 != 0 ? result_list : null,
                __id15, __id15 != 0 ? route : null,
                __id16, __id16 != 0 ? choose : null);

        String sign_url = entity.getSign_url();
        int __id18 = sign_url != null ? __ID_sign_url : 0;
        String poster_img = entity.getPoster_img();
        int __id19 = poster_img != null ? __ID_poster_img : 0;
        // living_data is a single object rather than a list, so LivingEntityConverter handles one
        // value.
        LivingData living_data = entity.getLiving_data();
        int __id24 = living_data != null ? __ID_living_data : 0;
        String game_start = entity.getGame_start();
        int __id25 = game_start != null ? __ID_game_start : 0;


        collect400000(cursor, 0, 0,
                __id18, __id18 != 0 ? sign_url : null,
                __id19, __id19 != 0 ? poster_img : null,
                __id24, __id24 != 0
                        ? living_dataConverter.convertToDatabaseValue(living_data) : null,
                __id25, __id25 != 0 ? game_start : null);

        String sign_end = entity.getSign_end();
        int __id26 = sign_end != null ? __ID_sign_end : 0;
        String sign_start = entity.getSign_start();
        int __id27 = sign_start != null ? __ID_sign_start : 0;
        String team_url = entity.getTeam_url();
        int __id29 = team_url != null ? __ID_team_url : 0;
        // The boxed living and shequ can be null, so their ids drop to 0; the primitive values
        // game_id, isShowPhoto, is_today and is_sign are always written.
        Integer living = entity.getLiving();
        int __id23 = living != null ? __ID_living : 0;
        Boolean shequ = entity.getShequ();
        int __id17 = shequ != null ? __ID_shequ : 0;

        // Completing call: the last three strings, an unused byte-array slot, game_id, living and
        // isShowPhoto in the three long slots, is_today, shequ and is_sign in the three int slots,
        // then unused float and double slots. Booleans become 1 or 0, and the short-circuit in the
        // shequ slot means a null shequ is never unboxed. entity.getId() is the key, and 0 asks
        // the store to assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id26, __id26 != 0 ? sign_end : null,
                __id27, __id27 != 0 ? sign_start : null,
                __id29, __id29 != 0 ? team_url : null,
                0, null,
                __ID_game_id, entity.getGame_id(),
                __id23, __id23 != 0 ? living.intValue() : 0,
                __ID_isShowPhoto, entity.isShowPhoto() ? 1 : 0,
                __ID_is_today, entity.getIs_today() ? 1 : 0,
                __id17, __id17 != 0 && shequ ? 1 : 0,
                __ID_is_sign, entity.getIs_sign() ? 1 : 0,
                0, 0,
                0, 0);
        // Writing the returned id back lets a later put of the same object update its stored entry
        // instead of inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds one GetsaishiBeanCursor per native cursor handle; GetsaishiBean_ exposes an instance
     * as __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<GetsaishiBean> {
        @Override
        public Cursor<GetsaishiBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GetsaishiBeanCursor(tx, cursor, boxStore);
        }
    }
}
