/*
 * Realm migration for the SportMotionRecord schema; equals and hashCode make every instance equal,
 * so two configurations built with separate instances compare as the same.
 */
package cn.ixvoro.ixvaren.db

import io.realm.DynamicRealm
import io.realm.RealmMigration

class MotionRecordMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // Only an old version of exactly 4 is handled, so upgrading from any other version adds no
        // field.
        if (oldVersion == 4L) {
            // from v4: add paceJson
            schema["SportMotionRecord"]?.let {
                it.addField("paceJson", String::class.java)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is MotionRecordMigration
    }

    override fun hashCode(): Int {
        return MotionRecordMigration::class.java.hashCode()
    }

}
