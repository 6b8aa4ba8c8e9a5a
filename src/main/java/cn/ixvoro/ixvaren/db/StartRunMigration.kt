/*
 * Realm migration for the StartRunRecord schema, equal to every other instance of its class. For
 * files at version 3 or below, it adds a uniqueCode primary key built from each row's signupId and
 * batchId, and it rebuilds signupId as a nullable Integer column.
 */
package cn.ixvoro.ixvaren.db

import io.realm.DynamicRealm
import io.realm.RealmMigration

class StartRunMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        if (oldVersion <= 3) {
            // v3 及以下：添加 uniqueCode
            schema["StartRunRecord"]?.let {
                // Each row's id is copied into signupId_tmp before the original column is removed
                // and the temporary column takes its name, so no row loses its value.
                it.addField("uniqueCode", String::class.java)
                    .addField("signupId_tmp", Int::class.javaObjectType)
                    .transform {
                        // The key is plain concatenation: signupId 12 with batchId "7" gives
                        // "127".
                        it.setString("uniqueCode", "${it.getInt("signupId")}${it.getString("batchId")}")
                        it.setInt("signupId_tmp", it.getInt("signupId"))
                    }
                    .removeField("signupId")
                    .renameField("signupId_tmp", "signupId")
                    .addPrimaryKey("uniqueCode")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is StartRunMigration
    }

    override fun hashCode(): Int {
        return StartRunMigration::class.java.hashCode()
    }

}
