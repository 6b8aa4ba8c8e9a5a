/*
 * Describes the stored schema for the two entity types and produces a BoxStoreBuilder for them.
 * builder first serializes the model through getModel and then registers each entity's EntityInfo
 * singleton, so the model bytes and the registered entities must name the same entities. getModel
 * records the highest entity, index and relation ids in use, lets one helper per entity add that
 * entity's properties, and returns the built bytes. Every entity and property carries a small id
 * paired with a long uid, and both must stay unchanged for existing stored data to keep matching.
 */
package com.ixvaren.realtimelive.rpc.dto;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(PlayerPositionBean_.__INSTANCE);
        builder.entity(RescueWorkerBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals RescueWorkerBean's own entity id pair, the higher of the two entities,
        // so adding an entity means raising it. Index and relation ids stay 0 because no index or
        // relation is declared here.
        modelBuilder.lastEntityId(2, 7367857429440550195L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityPlayerPositionBean(modelBuilder);
        buildEntityRescueWorkerBean(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityPlayerPositionBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlayerPositionBean");
        // The property ids used below must agree with the second constructor argument of the
        // matching Property in PlayerPositionBean_; for example, name has id 2 in both places.
        entityBuilder.id(1, 464701717876588016L).lastPropertyId(38, 7679662082732398183L);
        entityBuilder.flags(1);
        // The second argument is a type code, and each property's code has to stay consistent with
        // the Java type declared for it in PlayerPositionBean_.
        entityBuilder.property("id", 6).id(1, 2772681139625548193L).flags(129);
        entityBuilder.property("name", 9).id(2, 1062620906327997346L);
        entityBuilder.property("cert", 9).id(3, 2870056562339907683L);
        entityBuilder.property("cp_at", 9).id(4, 3491036777971791559L);
        entityBuilder.property("cp_mileage", 8).id(5, 8858519028492350160L);
        entityBuilder.property("package_name", 9).id(6, 3335546338810553738L);
        entityBuilder.property("package_id", 5).id(7, 725553694492548620L);
        entityBuilder.property("cp_name", 9).id(8, 1557818363220372657L);
        entityBuilder.property("head_img", 9).id(9, 145953094154605804L);
        entityBuilder.property("no", 9).id(10, 7920412274409389668L);
        entityBuilder.property("sex", 5).id(11, 680140899264153938L);
        entityBuilder.property("age_sex_order", 5).id(12, 9073869935727137766L);
        entityBuilder.property("age_order", 5).id(13, 318370878109627123L);
        entityBuilder.property("age_range", 9).id(14, 1665696985739873453L);
        entityBuilder.property("sign_id", 5).id(15, 2985823417132095834L);
        entityBuilder.property("status", 5).id(16, 2316586884738354180L);
        entityBuilder.property("order", 5).id(17, 8808567377495870347L);
        entityBuilder.property("result_qiang", 9).id(18, 6906148406471430838L);
        entityBuilder.property("result_jing", 9).id(19, 1796027031503442575L);
        entityBuilder.property("time_used", 9).id(20, 610836648536606779L);
        entityBuilder.property("sex_name", 9).id(21, 664446365942531727L);
        entityBuilder.property("status_name", 9).id(22, 7015362965851325940L);
        entityBuilder.property("prefix", 9).id(23, 866754824590806055L);
        entityBuilder.property("username", 9).id(24, 8125716276760089804L);
        entityBuilder.property("order_id", 5).id(25, 2138365841794942163L);
        entityBuilder.property("created_at", 9).id(26, 6002950875274333051L);
        entityBuilder.property("updated_at", 9).id(27, 2029507613570226627L);
        entityBuilder.property("IMEI", 5).id(28, 7473985354060281954L);
        entityBuilder.property("time", 6).id(29, 3549334088062495780L);
        // In this entity only latitude and longitude get flag 2, and they are also the two
        // properties that PlayerPositionBean_ declares as boxed Double.
        entityBuilder.property("latitude", 8).id(30, 7079994918714343434L).flags(2);
        entityBuilder.property("longitude", 8).id(31, 609350661363952861L).flags(2);
        entityBuilder.property("speed", 9).id(32, 3451151569297913561L);
        entityBuilder.property("height", 9).id(33, 8366558789200147234L);
        entityBuilder.property("electric", 9).id(34, 8976927623894375018L);
        entityBuilder.property("gameId", 5).id(35, 2131349877395932600L);
        entityBuilder.property("userId", 6).id(36, 1135525512113499991L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRescueWorkerBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RescueWorkerBean");
        // Properties here are listed out of id order and id 2 is not used, so each name is tied to
        // its own id rather than to its position. lastPropertyId repeats username's pair.
        entityBuilder.id(2, 7367857429440550195L).lastPropertyId(10, 1722277794708217548L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9194390112739692560L).flags(129);
        entityBuilder.property("username", 9).id(10, 1722277794708217548L);
        entityBuilder.property("head_img", 9).id(9, 3081833561364287196L);
        entityBuilder.property("mobile", 9).id(3, 1212719556627793519L);
        entityBuilder.property("gameId", 5).id(4, 3878448879052289205L);
        entityBuilder.property("package_id", 5).id(5, 2194825804717316650L);
        entityBuilder.property("userId", 6).id(6, 4136346069635521893L);
        entityBuilder.property("latitude", 8).id(7, 7401445859608328579L);
        entityBuilder.property("longitude", 8).id(8, 4053751306684431012L);
        entityBuilder.entityDone();
    }
}
