/*
 * Builds the ObjectBox schema for seventeen entity types and returns a BoxStoreBuilder that holds
 * both that schema and each entity's EntityInfo. builder() first calls getModel(). getModel()
 * creates one ModelBuilder, records the highest entity, index and relation ids, then passes that
 * same ModelBuilder through one buildEntity method per entity and serializes the result to bytes.
 * Each buildEntity method opens an entity, sets its id/uid pair and last property id, declares
 * each property by name, type code and id/uid, and closes with entityDone(). Because of that
 * open/close pattern, entities are built one after another, never interleaved. builder() and
 * getModel() list the same seventeen types in the same alphabetical order.
 */
package cn.ixvoro.ixvaren;

import cn.ixvoro.ixvaren.db.bean.GetsaishiBean_;
import cn.ixvoro.ixvaren.db.bean.MyTrackEntity_;
import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity_;
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity_;
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity_;
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadBackupsEntity_;
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity_;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordBackupsEntity_;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity_;
import cn.ixvoro.ixvaren.db.bean.PackageBean_;
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity_;
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean_;
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity_;
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetBean_;
import cn.ixvoro.ixvaren.rpc.dto.ScanCodeBean_;
import cn.ixvoro.ixvaren.rpc.dto.UpLoadBean_;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SaiShiDetailEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no state, so every call to builder() rebuilds the model bytes from
 * scratch.
 */
public class MyObjectBox {

  /**
   * Entry point for opening the store: the returned builder carries the schema bytes plus one
   * EntityInfo per entity, and it is handed back unbuilt, so no store is opened until the caller
   * builds it.
   */
  public static BoxStoreBuilder builder() {
    // getModel() runs before any entity is registered, because the BoxStoreBuilder constructor
    // takes the serialized schema as its argument.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    // Each __INSTANCE is the static EntityInfo from the matching underscore class imported above,
    // registered here one entity per call.
    builder.entity(ConMatchBean_.__INSTANCE);
    builder.entity(GetsaishiBean_.__INSTANCE);
    builder.entity(MyTrackEntity_.__INSTANCE);
    builder.entity(OfflineEntity_.__INSTANCE);
    builder.entity(OfflinePerKmUploadEntity_.__INSTANCE);
    builder.entity(OfflineRunRecordEntity_.__INSTANCE);
    builder.entity(OnlineMatchRulesEntity_.__INSTANCE);
    builder.entity(OnlinePerKmUploadBackupsEntity_.__INSTANCE);
    builder.entity(OnlinePerKmUploadEntity_.__INSTANCE);
    builder.entity(OnlineRunRecordBackupsEntity_.__INSTANCE);
    builder.entity(OnlineRunRecordEntity_.__INSTANCE);
    builder.entity(PackageBean_.__INSTANCE);
    builder.entity(PunchOutRecordEntity_.__INSTANCE);
    builder.entity(RecordTargetBean_.__INSTANCE);
    builder.entity(SaiShiDetailEntity_.__INSTANCE);
    builder.entity(ScanCodeBean_.__INSTANCE);
    builder.entity(UpLoadBean_.__INSTANCE);
    // Nothing has touched disk yet; the store file is only opened or created when the caller
    // builds from this object.
    return builder;
  }

  // Serialized ObjectBox model; entity, property and index ids with their uids must stay stable
  private static byte[] getModel() {
    // One ModelBuilder collects every entity in turn; all the helper methods below write into this
    // instance, and build() is called only once, after the last of them.
    ModelBuilder modelBuilder = new ModelBuilder();
    // The highest entity id ever handed out, with its uid, which are the same pair as
    // OnlinePerKmUploadBackupsEntity's id(33, ...). The seventeen entities use ids between 5 and
    // 33 with gaps, so a new entity would take id 34 and this pair would move to it.
    modelBuilder.lastEntityId(33, 3918954783138239075L);
    // Index ids are tracked in the same way. The only index declared below is indexId 1 on
    // GetsaishiBean.game_id, yet the last id stays at 5, so a new index would get 6.
    modelBuilder.lastIndexId(5, 4685032251329594435L);
    // No relations are declared in this model, but the last relation id is still recorded as 9, so
    // any relation added later would start from 10.
    modelBuilder.lastRelationId(9, 2582059637274430231L);
    // Each helper appends exactly one complete entity, ending in entityDone(), before the next
    // helper opens another one on the same builder.
    buildEntityConMatchBean(modelBuilder);
    buildEntityGetsaishiBean(modelBuilder);
    buildEntityMyTrackEntity(modelBuilder);
    buildEntityOfflineEntity(modelBuilder);
    buildEntityOfflinePerKmUploadEntity(modelBuilder);
    buildEntityOfflineRunRecordEntity(modelBuilder);
    buildEntityOnlineMatchRulesEntity(modelBuilder);
    buildEntityOnlinePerKmUploadBackupsEntity(modelBuilder);
    buildEntityOnlinePerKmUploadEntity(modelBuilder);
    buildEntityOnlineRunRecordBackupsEntity(modelBuilder);
    buildEntityOnlineRunRecordEntity(modelBuilder);
    buildEntityPackageBean(modelBuilder);
    buildEntityPunchOutRecordEntity(modelBuilder);
    buildEntityRecordTargetBean(modelBuilder);
    buildEntitySaiShiDetailEntity(modelBuilder);
    buildEntityScanCodeBean(modelBuilder);
    buildEntityUpLoadBean(modelBuilder);
    // Serializes everything collected above into the byte array that builder() passes to the
    // BoxStoreBuilder constructor.
    return modelBuilder.build();
  }

  /**
   * Declares ConMatchBean: 35 properties with ids 1 through 35 and no gaps, keyed on signups_id.
   */
  private static void buildEntityConMatchBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConMatchBean");
    // Entity id 27. The last property id, 35, and its uid match the pace property, so a new
    // property here would get id 36.
    entityBuilder.id(27, 7290401140509988367L).lastPropertyId(35, 2654383024061469559L);
    // Entity flag 1 is ObjectBox's "use no-arg constructor" flag; fourteen of the seventeen
    // entities set it, while GetsaishiBean, OfflineEntity and PackageBean do not.
    entityBuilder.flags(1);
    // Type 6 is a long. Flags 129 combine the ID flag (1) with the self-assignable-id flag (128),
    // so the app supplies the key value itself, and a put with a signups_id that is already stored
    // replaces that row.
    entityBuilder.property("signups_id", 6).id(1, 6092944493685741865L).flags(129);
    // Type codes in this file follow ObjectBox's PropertyType: 1 is boolean, 5 int, 6 long, 8
    // double, 9 String and 30 a list of Strings.
    entityBuilder.property("game_id", 5).id(2, 1324506734425821234L);
    entityBuilder.property("name", 9).id(3, 642993681639509991L);
    entityBuilder.property("package_name", 9).id(4, 1169770155154705745L);
    entityBuilder.property("ops_race_type", 5).id(5, 562811321991008000L);
    entityBuilder.property("game_end", 9).id(6, 3981852625631461882L);
    entityBuilder.property("game_start", 9).id(7, 8105672915579908618L);
    entityBuilder.property("is_clock_way", 5).id(8, 8861791232079017776L);
    entityBuilder.property("clock_num", 5).id(9, 3310730237604895531L);
    entityBuilder.property("continuous_clock", 5).id(10, 7087191601930404626L);
    entityBuilder.property("is_clock_require_select", 5).id(11, 6034661710316733699L);
    entityBuilder.property("clock_require_time", 5).id(12, 8212998397196422671L);
    entityBuilder.property("is_clock_require_hour", 5).id(13, 4546623561354178955L);
    entityBuilder.property("is_clock_require_distance", 5).id(14, 5881805010892893323L);
    entityBuilder.property("is_challenge_goal", 5).id(15, 2315240678168058015L);
    // challenge_mileage is stored as a double (type 8), while challenge_step below is an int, so
    // the two goal kinds keep different precision.
    entityBuilder.property("challenge_mileage", 8).id(16, 7612467228649934273L);
    entityBuilder.property("challenge_step", 5).id(17, 5730239892420906320L);
    entityBuilder.property("is_condition_completion", 5).id(18, 67099193174627372L);
    entityBuilder.property("condition_completion_hour", 5).id(19, 6217641289573617133L);
    entityBuilder.property("condition_completion_time", 8).id(20, 1048482896611367680L);
    entityBuilder.property("condition_completion_times", 5).id(21, 2639365267662484484L);
    entityBuilder.property("limit_min_num", 5).id(22, 4099278943679437537L);
    entityBuilder.property("limit_max_num", 5).id(23, 1703452657474212469L);
    entityBuilder.property("condition_completion_once", 5).id(24, 6936231889867961010L);
    entityBuilder.property("time_start", 9).id(25, 6482737222872968346L);
    entityBuilder.property("time_end", 9).id(26, 1848187333806400951L);
    entityBuilder.property("race_type_text", 9).id(27, 5382903932837473484L);
    entityBuilder.property("suffix", 9).id(28, 6388615889800058364L);
    entityBuilder.property("my_aim_total", 5).id(29, 2466496763387135980L);
    entityBuilder.property("race_type", 5).id(30, 6525085180542039289L);
    entityBuilder.property("target", 9).id(31, 7962260040303493441L);
    entityBuilder.property("distance", 8).id(32, 2702809978008506590L);
    entityBuilder.property("step", 5).id(33, 5115190860716057048L);
    // time is a long (type 6) here, unlike the String time fields in other entities; each entity's
    // properties are independent even when they share a name.
    entityBuilder.property("time", 6).id(34, 1803043044192412496L);
    entityBuilder.property("pace", 8).id(35, 2654383024061469559L);
    entityBuilder.entityDone();
  }

  /**
   * Declares GetsaishiBean, which has no entity flags and is the only entity with an indexed
   * property.
   */
  private static void buildEntityGetsaishiBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GetsaishiBean");
    // The last property id is 32, but the highest id listed is 31 (choose), and ids 17, 18, 28, 30
    // and 32 are absent. A newly added property would therefore get 33, not 32.
    entityBuilder.id(5, 147958415799850022L).lastPropertyId(32, 2279966075585165958L);
    // Flags 1 without 128 mean the store assigns the id: a put with id 0 receives the next free
    // value instead of the caller's.
    entityBuilder.property("id", 6).id(1, 6034822808107721875L).flags(1);
    // Flag 2 is ObjectBox's non-primitive-type flag; it appears on several String properties here
    // and also on the boolean shequ and the int living.
    entityBuilder.property("fileList", 9).id(20, 3499655714688211893L).flags(2);
    entityBuilder.property("finish", 9).id(21, 8701465992543058832L).flags(2);
    entityBuilder.property("game_time_continue", 9).id(2, 953648118176063303L);
    entityBuilder.property("image", 9).id(3, 8212108271944990760L);
    // isShowPhoto, is_today, shequ and is_sign are booleans (type 1).
    entityBuilder.property("isShowPhoto", 1).id(4, 60867679527538978L);
    entityBuilder.property("is_today", 1).id(5, 8458537110701672731L);
    entityBuilder.property("lingwu", 9).id(6, 6625507473404926082L);
    entityBuilder.property("list", 9).id(22, 2364801743886339072L).flags(2);
    // Flag 8 marks game_id as indexed, and indexId(1, ...) gives that index its own id/uid pair,
    // separate from the property's id 7.
    entityBuilder.property("game_id", 5).id(7, 202961300447228785L).flags(8).indexId(1, 388014394023340970L);
    entityBuilder.property("game_name", 9).id(8, 3650477679358690728L);
    entityBuilder.property("full_game_name", 9).id(9, 4086419060960075944L);
    // msg is type 30, a list of Strings, the only property of that type in this model.
    entityBuilder.property("msg", 30).id(10, 3212874688069158722L).flags(2);
    entityBuilder.property("optno", 9).id(11, 5089890972092237980L);
    entityBuilder.property("result_list", 9).id(12, 4167534309920727451L);
    entityBuilder.property("route", 9).id(13, 7883330463847786489L);
    // choose has id 31 but is listed between ids 13 and 14; properties are matched by id and uid,
    // not by their position in this list.
    entityBuilder.property("choose", 9).id(31, 4335936075830262673L);
    entityBuilder.property("shequ", 1).id(14, 7023924177256465397L).flags(2);
    entityBuilder.property("sign_url", 9).id(15, 3151257060857627615L);
    entityBuilder.property("poster_img", 9).id(16, 1695315095058277475L);
    entityBuilder.property("is_sign", 1).id(19, 918919962850102199L);
    entityBuilder.property("living", 5).id(23, 3050605735232988845L).flags(2);
    entityBuilder.property("living_data", 9).id(24, 8084169622014266506L).flags(2);
    entityBuilder.property("game_start", 9).id(25, 1529270612176279499L);
    entityBuilder.property("sign_end", 9).id(26, 9209740836119332899L);
    entityBuilder.property("sign_start", 9).id(27, 6275277603917038503L);
    entityBuilder.property("team_url", 9).id(29, 2517054608623683387L);
    entityBuilder.entityDone();
  }

  /**
   * Declares MyTrackEntity with four properties whose ids are 2, 5, 6 and 7. Ids 1, 3 and 4 are
   * unused, while the last property id is 7.
   */
  private static void buildEntityMyTrackEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MyTrackEntity");
    entityBuilder.id(17, 6369473678736730507L).lastPropertyId(7, 4706660176625764770L);
    entityBuilder.flags(1);
    // signupId is the self-assigned key (flags 129), so this entity holds at most one row per
    // signupId value. For example, saving track data for signupId 42 twice leaves a single row.
    entityBuilder.property("signupId", 6).id(2, 2451600798341509289L).flags(129);
    entityBuilder.property("pathLine", 9).id(5, 8240642054802277821L).flags(2);
    entityBuilder.property("optimizedPointCount", 5).id(6, 6555019805782927931L);
    entityBuilder.property("lastId", 6).id(7, 4706660176625764770L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OfflineEntity, which has no entity flags. Its key is id, property 5, rather than the
   * first property listed.
   */
  private static void buildEntityOfflineEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineEntity");
    entityBuilder.id(15, 4235156162092991537L).lastPropertyId(17, 1344475013205391644L);
    entityBuilder.property("cjurl", 9).id(1, 3250058024435754772L);
    entityBuilder.property("contact", 9).id(2, 2761721900566774030L).flags(2);
    entityBuilder.property("game_id", 5).id(3, 7911102847948337146L);
    entityBuilder.property("game_name", 9).id(4, 502474870866698368L);
    // The key (flags 129) sits at id 5. Since the app assigns this value, rows coming from
    // elsewhere keep their own id.
    entityBuilder.property("id", 6).id(5, 2052174364123058287L).flags(129);
    entityBuilder.property("image", 9).id(6, 6272107599152259422L);
    entityBuilder.property("name", 9).id(7, 2640535298597122142L);
    entityBuilder.property("no", 9).id(8, 3172488601074892795L);
    entityBuilder.property("pack_id", 5).id(9, 6663965187703169348L);
    entityBuilder.property("package_name", 9).id(10, 5502886387030325381L);
    entityBuilder.property("playid", 5).id(11, 8080681329369848410L);
    // qiang_at is a long with flag 2 here, whereas PackageBean.qiang_at is a String; they are
    // separate properties with different uids.
    entityBuilder.property("qiang_at", 6).id(12, 6494331077708489651L).flags(2);
    entityBuilder.property("status", 5).id(13, 9197459005681134164L).flags(2);
    entityBuilder.property("type", 5).id(14, 3193047062152975165L).flags(2);
    entityBuilder.property("cp_type", 5).id(15, 3196625823225726041L);
    entityBuilder.property("cp_pos", 9).id(16, 2505579985027988169L).flags(2);
    entityBuilder.property("game_end", 9).id(17, 1344475013205391644L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OfflinePerKmUploadEntity. Its fourteen property names, ids and types repeat in
   * OnlinePerKmUploadBackupsEntity and the first fourteen of OnlinePerKmUploadEntity, but each has
   * its own uids, so the three are distinct on disk.
   */
  private static void buildEntityOfflinePerKmUploadEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflinePerKmUploadEntity");
    entityBuilder.id(18, 7862004099491908084L).lastPropertyId(14, 6360573737678025572L);
    entityBuilder.flags(1);
    // Self-assigned long key (flags 129), as in the other entities of this family.
    entityBuilder.property("id", 6).id(1, 4576865903383374472L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 3545636624975130332L);
    entityBuilder.property("signupId", 5).id(3, 4216522399676642443L);
    // batchId is a String while gameId and signupId are ints, so these fields need different
    // comparisons when queried.
    entityBuilder.property("batchId", 9).id(4, 4518279610824636621L);
    entityBuilder.property("distance", 8).id(5, 3598536524620036777L);
    entityBuilder.property("serial", 5).id(6, 5501414698921971091L);
    entityBuilder.property("pace", 8).id(7, 6540491968470999010L);
    entityBuilder.property("stepJson", 9).id(8, 8170376805244424329L);
    entityBuilder.property("calories", 8).id(9, 1186834881013335245L);
    entityBuilder.property("locationJson", 9).id(10, 1844493795029778190L);
    entityBuilder.property("climb", 8).id(11, 1630647324232968318L);
    entityBuilder.property("lastType", 5).id(12, 6751968642464779346L);
    entityBuilder.property("time", 6).id(13, 1572881881416556303L);
    // upload is an int (type 5), not a boolean, so it can hold more than two states.
    entityBuilder.property("upload", 5).id(14, 6360573737678025572L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OfflineRunRecordEntity, with property ids 1 to 26 plus 28. Id 27 is unused, and the
   * last property id is 28 (simRunStatus).
   */
  private static void buildEntityOfflineRunRecordEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineRunRecordEntity");
    entityBuilder.id(19, 7470833077289061171L).lastPropertyId(28, 1431598567482430261L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1537885565624855535L).flags(129);
    entityBuilder.property("signupId", 5).id(2, 2660916916783292210L);
    entityBuilder.property("batchId", 9).id(3, 7052055890255328410L);
    entityBuilder.property("gameId", 5).id(4, 4355930083648295137L);
    entityBuilder.property("startTime", 6).id(5, 1397166284800731017L);
    entityBuilder.property("endTime", 6).id(6, 2375178474939965632L);
    entityBuilder.property("duration", 6).id(7, 434784746401137325L);
    entityBuilder.property("distance", 8).id(8, 3856875649569557732L);
    // pathLine, startpoint, endpoint, paceList, stepList and altitudeList are Strings carrying
    // flag 2.
    entityBuilder.property("pathLine", 9).id(9, 1437199414539194268L).flags(2);
    entityBuilder.property("optimizedPointCount", 5).id(10, 3760533603260739138L);
    entityBuilder.property("startpoint", 9).id(11, 6515446162478920501L).flags(2);
    entityBuilder.property("endpoint", 9).id(12, 748479813630931416L).flags(2);
    entityBuilder.property("uploadCountPerKM", 5).id(13, 3859056593574888582L);
    entityBuilder.property("distribution", 8).id(14, 6395662447395106846L);
    entityBuilder.property("paceList", 9).id(15, 3982697872719076126L).flags(2);
    entityBuilder.property("step", 5).id(16, 8786257836774464183L);
    entityBuilder.property("stepList", 9).id(17, 2001326524507085859L).flags(2);
    entityBuilder.property("currentClimb", 8).id(18, 8967766287507491299L);
    entityBuilder.property("climb", 8).id(19, 5093247897449301486L);
    // descent has id 25 but is listed between climb (19) and altitudeList (20); as elsewhere, the
    // id and not the order identifies it.
    entityBuilder.property("descent", 8).id(25, 3232708041026194952L);
    entityBuilder.property("altitudeList", 9).id(20, 6310799561511130959L).flags(2);
    entityBuilder.property("calorie", 8).id(21, 7656222907520833265L);
    // isFinal and isUpload are booleans (type 1), alongside a String apiToken.
    entityBuilder.property("isFinal", 1).id(22, 6132257863576349010L);
    entityBuilder.property("isUpload", 1).id(23, 8166438300470323471L);
    entityBuilder.property("apiToken", 9).id(24, 1264106013934031287L);
    entityBuilder.property("matchRunType", 5).id(26, 5075503988710349466L);
    // simRunStatus uses id 28, which is also the recorded last property id, so a new property here
    // would get 29.
    entityBuilder.property("simRunStatus", 5).id(28, 1431598567482430261L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OnlineMatchRulesEntity, keyed on id with flags 129. Property id 28 is unused, and the
   * last property id is 30.
   */
  private static void buildEntityOnlineMatchRulesEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlineMatchRulesEntity");
    entityBuilder.id(23, 5663511774620983084L).lastPropertyId(30, 6596193418280814380L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7809303351286530216L).flags(129);
    // signup_id is an int with no flags, so it is neither the key nor indexed here.
    entityBuilder.property("signup_id", 5).id(2, 7623964875272505370L);
    entityBuilder.property("mBatchId", 9).id(3, 8672807283880667379L);
    entityBuilder.property("game_id", 5).id(4, 6860539121962563658L);
    entityBuilder.property("team_id", 5).id(5, 8691097829884318414L);
    entityBuilder.property("name", 9).id(6, 4805849202507354871L);
    entityBuilder.property("package_name", 9).id(7, 590224012764115328L);
    entityBuilder.property("pace_type", 5).id(8, 4841360310514777755L);
    entityBuilder.property("race_type_text", 9).id(9, 1180896519015035192L);
    // rule_type carries id 30 together with the last property uid, though it is listed ninth; id
    // 28 is left unused.
    entityBuilder.property("rule_type", 9).id(30, 6596193418280814380L);
    entityBuilder.property("target", 9).id(10, 5944077762230942875L);
    entityBuilder.property("time", 9).id(11, 9201216100609467248L);
    entityBuilder.property("times", 9).id(12, 3735693150138314653L);
    entityBuilder.property("areatxt", 9).id(13, 7418879576443435388L);
    entityBuilder.property("run_num", 9).id(14, 2503321432010651039L);
    // time_limit is a long, while time and times are Strings.
    entityBuilder.property("time_limit", 6).id(15, 5769779789643723231L);
    entityBuilder.property("total", 8).id(16, 8203995861136841616L);
    entityBuilder.property("race_type", 9).id(17, 830142685549900938L);
    entityBuilder.property("signUpIds", 9).id(18, 2833762179288432494L);
    entityBuilder.property("range", 9).id(19, 6422301027994639863L);
    // whetherFinish, whetherThis, achieveGoals and whetherCustom are booleans (type 1).
    entityBuilder.property("whetherFinish", 1).id(20, 8638935888925072392L);
    entityBuilder.property("whetherThis", 1).id(21, 5667403044317921103L);
    entityBuilder.property("achieveGoals", 1).id(22, 23677765780310671L);
    entityBuilder.property("whetherCustom", 1).id(23, 4040340985551874743L);
    entityBuilder.property("cp_type", 5).id(24, 4654138365160498285L);
    entityBuilder.property("game_start", 9).id(25, 7836420466223703593L);
    entityBuilder.property("game_end", 9).id(26, 6419841342448765409L);
    entityBuilder.property("game_time", 9).id(27, 3611247147335782551L);
    entityBuilder.property("league_zone_img", 9).id(29, 1969868415122395437L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OnlinePerKmUploadBackupsEntity, with the same fourteen property names and ids as
   * OfflinePerKmUploadEntity.
   */
  private static void buildEntityOnlinePerKmUploadBackupsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlinePerKmUploadBackupsEntity");
    // Entity id 33 and its uid are the pair recorded by lastEntityId in getModel().
    entityBuilder.id(33, 3918954783138239075L).lastPropertyId(14, 5495798000482223844L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4302453337593302346L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 1961256330977499946L);
    entityBuilder.property("signupId", 5).id(3, 3973659027596213964L);
    entityBuilder.property("batchId", 9).id(4, 6039073733925235377L);
    entityBuilder.property("distance", 8).id(5, 1403488508538653258L);
    entityBuilder.property("serial", 5).id(6, 4685783941063691554L);
    entityBuilder.property("pace", 8).id(7, 7297418042053848915L);
    entityBuilder.property("stepJson", 9).id(8, 4311963811393205091L);
    entityBuilder.property("calories", 8).id(9, 6402298831366002892L);
    entityBuilder.property("locationJson", 9).id(10, 5786029423336840965L);
    entityBuilder.property("climb", 8).id(11, 7896728788811780865L);
    entityBuilder.property("lastType", 5).id(12, 45251681031725322L);
    entityBuilder.property("time", 6).id(13, 6916372241588777970L);
    entityBuilder.property("upload", 5).id(14, 5495798000482223844L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OnlinePerKmUploadEntity: the fourteen per-kilometre properties plus runningGroupId at
   * id 15.
   */
  private static void buildEntityOnlinePerKmUploadEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlinePerKmUploadEntity");
    entityBuilder.id(21, 8979946669113785738L).lastPropertyId(15, 8721977791511199147L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 6084758676362508640L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 4321631167157044969L);
    entityBuilder.property("signupId", 5).id(3, 6406914126917440961L);
    entityBuilder.property("batchId", 9).id(4, 6814370091587084891L);
    entityBuilder.property("distance", 8).id(5, 1552329487695431339L);
    entityBuilder.property("serial", 5).id(6, 3374340817653854055L);
    entityBuilder.property("pace", 8).id(7, 1427635534267253206L);
    entityBuilder.property("stepJson", 9).id(8, 4345115505646316972L);
    entityBuilder.property("calories", 8).id(9, 8393057864505001054L);
    entityBuilder.property("locationJson", 9).id(10, 3308870980725356391L);
    entityBuilder.property("climb", 8).id(11, 6950157728984661794L);
    entityBuilder.property("lastType", 5).id(12, 4392115716149184048L);
    entityBuilder.property("time", 6).id(13, 5239287258341473502L);
    entityBuilder.property("upload", 5).id(14, 3313196390088279834L);
    // runningGroupId (id 15, a String) is the last property id and has no counterpart in the two
    // other per-kilometre entities.
    entityBuilder.property("runningGroupId", 9).id(15, 8721977791511199147L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OnlineRunRecordBackupsEntity, with property ids 1 to 24 and no gaps. It has no
   * descent, timeUsed, stepFrequency or URL properties, unlike OnlineRunRecordEntity.
   */
  private static void buildEntityOnlineRunRecordBackupsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlineRunRecordBackupsEntity");
    entityBuilder.id(32, 4862407715916804321L).lastPropertyId(24, 3840636375750065110L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1520279826865297897L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 6593474570443434107L);
    entityBuilder.property("signupId", 5).id(3, 8300831061915747386L);
    entityBuilder.property("batchId", 9).id(4, 7378525630724781527L);
    entityBuilder.property("startTime", 6).id(5, 5785974467651647564L);
    entityBuilder.property("endTime", 6).id(6, 3923607834200159644L);
    entityBuilder.property("duration", 6).id(7, 1163835348676708472L);
    entityBuilder.property("distance", 8).id(8, 107963763350650121L);
    entityBuilder.property("pathLine", 9).id(9, 3561054702799381119L).flags(2);
    entityBuilder.property("optimizedPointCount", 5).id(10, 6401300240872327719L);
    entityBuilder.property("startpoint", 9).id(11, 7134616587021226270L).flags(2);
    entityBuilder.property("endpoint", 9).id(12, 2096100419773146783L).flags(2);
    entityBuilder.property("uploadCountPerKM", 5).id(13, 6588504700202238774L);
    entityBuilder.property("distribution", 8).id(14, 4042436702040862861L);
    entityBuilder.property("paceList", 9).id(15, 5317018152516924873L).flags(2);
    entityBuilder.property("step", 5).id(16, 234237982985135137L);
    entityBuilder.property("stepList", 9).id(17, 5462041034543765076L).flags(2);
    entityBuilder.property("currentClimb", 8).id(18, 8309376346700001738L);
    entityBuilder.property("climb", 8).id(19, 9098945124051616485L);
    entityBuilder.property("altitudeList", 9).id(20, 4354426181315360841L).flags(2);
    entityBuilder.property("calorie", 8).id(21, 1531050775434110844L);
    entityBuilder.property("isFinal", 1).id(22, 5812153140864303105L);
    entityBuilder.property("isUpload", 1).id(23, 5186471203438451737L);
    // apiToken holds id 24, which is also the last property id for this entity.
    entityBuilder.property("apiToken", 9).id(24, 3840636375750065110L);
    entityBuilder.entityDone();
  }

  /**
   * Declares OnlineRunRecordEntity, the largest of the run-record entities, with property ids 1 to
   * 34 and no gaps.
   */
  private static void buildEntityOnlineRunRecordEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OnlineRunRecordEntity");
    // The last property id is 34, matching descent, which is listed near the middle of the
    // property list.
    entityBuilder.id(22, 7671779307448665651L).lastPropertyId(34, 6012465349635484884L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7950733923780896034L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 3106200959918581752L);
    entityBuilder.property("signupId", 5).id(3, 2942622583504757628L);
    entityBuilder.property("batchId", 9).id(4, 4669995446041204178L);
    entityBuilder.property("startTime", 6).id(5, 2779035085156432819L);
    entityBuilder.property("endTime", 6).id(6, 4101654005485020679L);
    entityBuilder.property("duration", 6).id(7, 3715136249486753184L);
    // timeUsed (id 28) is a String stored beside the long duration (id 7).
    entityBuilder.property("timeUsed", 9).id(28, 823198606476574123L);
    entityBuilder.property("distance", 8).id(8, 4796182227037515630L);
    entityBuilder.property("pathLine", 9).id(9, 8124681905493937262L).flags(2);
    entityBuilder.property("optimizedPointCount", 5).id(10, 5404824596208409961L);
    entityBuilder.property("startpoint", 9).id(11, 8537932994471503634L).flags(2);
    entityBuilder.property("endpoint", 9).id(12, 5991886133266803574L).flags(2);
    entityBuilder.property("uploadCountPerKM", 5).id(13, 2005934689825895529L);
    entityBuilder.property("distribution", 8).id(14, 7273041759842891821L);
    entityBuilder.property("paceList", 9).id(15, 1604536487767849875L).flags(2);
    entityBuilder.property("step", 5).id(16, 8820018266758099232L);
    // stepFrequency is an int with id 29, placed next to step (16) in the listing.
    entityBuilder.property("stepFrequency", 5).id(29, 7586273353736352903L);
    entityBuilder.property("stepList", 9).id(17, 1130235242495468411L).flags(2);
    entityBuilder.property("currentClimb", 8).id(18, 8596223734058576740L);
    entityBuilder.property("climb", 8).id(19, 7106827876828582251L);
    // descent (id 34) is a double like climb and currentClimb.
    entityBuilder.property("descent", 8).id(34, 6012465349635484884L);
    entityBuilder.property("altitudeList", 9).id(20, 7608223875804857266L).flags(2);
    entityBuilder.property("calorie", 8).id(21, 5058337625978330599L);
    entityBuilder.property("isFinal", 1).id(22, 6409148984349452339L);
    entityBuilder.property("isUpload", 1).id(23, 1074167648336414650L);
    entityBuilder.property("apiToken", 9).id(24, 5569497212047692359L);
    // source, sourceBatchId and runningGroupId are plain Strings with no flags, with ids 25 to 27.
    entityBuilder.property("source", 9).id(25, 4880499908657312046L);
    entityBuilder.property("sourceBatchId", 9).id(26, 8311542225652832469L);
    entityBuilder.property("runningGroupId", 9).id(27, 1428306441352380169L);
    // The URL properties fitUrl, roadUrl, roadImgUrl and shareRoadUrl take ids 30 to 33.
    entityBuilder.property("fitUrl", 9).id(30, 1632060214769328017L);
    entityBuilder.property("roadUrl", 9).id(31, 3176753768896531866L);
    entityBuilder.property("roadImgUrl", 9).id(32, 2913967625811224931L);
    entityBuilder.property("shareRoadUrl", 9).id(33, 6937212713680031081L);
    entityBuilder.entityDone();
  }

  /**
   * Declares PackageBean, which has no entity flags and five properties with ids 1 to 5.
   */
  private static void buildEntityPackageBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PackageBean");
    entityBuilder.id(24, 9104064963450022923L).lastPropertyId(5, 1153126813677188345L);
    entityBuilder.property("id", 6).id(1, 5719821231325915847L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 2230495412647909064L);
    // qiang_at is a String here, independent of OfflineEntity's long qiang_at.
    entityBuilder.property("qiang_at", 9).id(3, 4063973479835718492L);
    entityBuilder.property("package_name", 9).id(4, 4931308731563949611L);
    entityBuilder.property("luxianurl", 9).id(5, 1153126813677188345L);
    entityBuilder.entityDone();
  }

  /**
   * Declares PunchOutRecordEntity with six properties, keyed on a self-assigned id.
   */
  private static void buildEntityPunchOutRecordEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PunchOutRecordEntity");
    entityBuilder.id(26, 8907413328686320885L).lastPropertyId(6, 3568985095038524523L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 2851627862666358202L).flags(129);
    // cpId and signupId are ints and whetherSurfing is an int rather than a boolean, while cpTime
    // and cpName are Strings.
    entityBuilder.property("cpId", 5).id(2, 1077609446634153635L);
    entityBuilder.property("whetherSurfing", 5).id(3, 4347740180460857330L);
    entityBuilder.property("signupId", 5).id(4, 7537025448985150831L);
    entityBuilder.property("cpTime", 9).id(5, 7531857508356439440L);
    entityBuilder.property("cpName", 9).id(6, 3568985095038524523L);
    entityBuilder.entityDone();
  }

  /**
   * Declares RecordTargetBean, which has only a self-assigned key and a single String column.
   */
  private static void buildEntityRecordTargetBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecordTargetBean");
    entityBuilder.id(28, 2243886308247987725L).lastPropertyId(2, 2189747538954671760L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5797687991561422708L).flags(129);
    // dataJson is one String holding the whole payload, so its contents are not visible to queries
    // on other columns.
    entityBuilder.property("dataJson", 9).id(2, 2189747538954671760L);
    entityBuilder.entityDone();
  }

  /**
   * Declares SaiShiDetailEntity. Property ids 5, 6, 7 and 17 are unused, and the last property id
   * is 18.
   */
  private static void buildEntitySaiShiDetailEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SaiShiDetailEntity");
    entityBuilder.id(31, 8328921513167151708L).lastPropertyId(18, 7039881993682655133L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1082193477319791401L).flags(129);
    entityBuilder.property("game_time", 9).id(2, 6697956987416011870L);
    entityBuilder.property("image", 9).id(3, 2139968530525663715L);
    entityBuilder.property("game_name", 9).id(4, 4828145616606387406L);
    // gameId is an int at id 8, keyed separately from the self-assigned id.
    entityBuilder.property("gameId", 5).id(8, 6036892900325399367L);
    entityBuilder.property("cp_type", 5).id(14, 2111756549407108620L);
    // top_right_btn and signups are Strings with flag 2.
    entityBuilder.property("top_right_btn", 9).id(9, 4157315989248509624L).flags(2);
    entityBuilder.property("signups", 9).id(10, 7823199620525641265L).flags(2);
    entityBuilder.property("sign_end", 9).id(11, 1430809824248515183L);
    entityBuilder.property("sign_start", 9).id(12, 3639993158346658867L);
    entityBuilder.property("game_start", 9).id(13, 168036779597235316L);
    // ranking_list is an int, while ranking_list_url next to it is a String.
    entityBuilder.property("ranking_list", 5).id(15, 1644926400694401829L);
    entityBuilder.property("ranking_list_url", 9).id(16, 5291731620251915960L);
    entityBuilder.property("surroundings_url", 9).id(18, 7039881993682655133L);
    entityBuilder.entityDone();
  }

  /**
   * Declares ScanCodeBean, keyed on cpId rather than on a field named id.
   */
  private static void buildEntityScanCodeBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ScanCodeBean");
    entityBuilder.id(29, 7326621728489964357L).lastPropertyId(5, 909173582233258036L);
    entityBuilder.flags(1);
    // cpId is a self-assigned long key (flags 129), so there is at most one row per cpId. Saving a
    // second scan for the same cpId overwrites the first.
    entityBuilder.property("cpId", 6).id(1, 2442356107138514036L).flags(129);
    entityBuilder.property("gameId", 5).id(2, 3856163057011818562L).flags(2);
    // signupId has id 5, the last property id, but is listed before isSurfing (3) and time (4).
    entityBuilder.property("signupId", 5).id(5, 909173582233258036L);
    entityBuilder.property("isSurfing", 5).id(3, 8710728902773981965L).flags(2);
    entityBuilder.property("time", 9).id(4, 2446727690280841715L);
    entityBuilder.entityDone();
  }

  /**
   * Declares UpLoadBean. Its key is id (property 11), and id 7 is absent from the list.
   */
  private static void buildEntityUpLoadBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UpLoadBean");
    // The last property id, 12, and its uid match signup_id.
    entityBuilder.id(30, 8005203269204529452L).lastPropertyId(12, 5630773995708501032L);
    entityBuilder.flags(1);
    // RLID is a plain String with no key or index flag.
    entityBuilder.property("RLID", 9).id(1, 6796601619335143453L);
    // time is a long carrying flag 2.
    entityBuilder.property("time", 6).id(2, 7183358922582612010L).flags(2);
    entityBuilder.property("api_token", 9).id(3, 2995559011584093249L);
    // longitude and latitude are doubles (type 8).
    entityBuilder.property("longitude", 8).id(4, 1037312993780969802L);
    entityBuilder.property("latitude", 8).id(5, 4557668689381566022L);
    entityBuilder.property("tag", 9).id(6, 8086113848133611374L);
    // signup_id was property 7 and the key (flags 129: one row per signup). A store on disk can't
    // take the key flag off a property, so signup_id is property 12 now and the key is id (11).
    entityBuilder.property("signup_id", 6).id(12, 5630773995708501032L);
    // electric, speed and height are stored as Strings rather than numbers.
    entityBuilder.property("electric", 9).id(8, 3374629397773364835L);
    entityBuilder.property("speed", 9).id(9, 2134271829973701751L);
    entityBuilder.property("height", 9).id(10, 5308975677204611763L);
    // Flags 1 alone make the store assign the key. signup_id has no index flag, so several rows
    // may share a signup_id, and queries on it read every row.
    entityBuilder.property("id", 6).id(11, 329426084444129795L).flags(1);
    // Closes UpLoadBean, the last entity, before getModel() calls build().
    entityBuilder.entityDone();
  }
}
