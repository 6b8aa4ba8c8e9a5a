/*
 * Base class that opens the shared, encrypted start_run realm at schema version 5 when a subclass
 * is constructed, and lets it be closed. Subclasses work through the protected runRealm. Each
 * helper takes its own reference from Realm.getInstance, which counts references, so each helper
 * is closed through its own closeRealm call.
 */
package cn.ixvoro.ixvaren.db

import cn.ixvoro.ixvaren.utils.Utils
import io.realm.Realm
import io.realm.RealmConfiguration

abstract class RunRealmHelper {

    private val dbStartRun = "start_run.realm"
    // seed for the realm encryption key
    private val dbKey = "REALM_KEY_PLACEHOLDER"
    protected var runRealm: Realm? = null

    init {
        if (runRealm == null) {
            runRealm = Realm.getInstance(
                RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(5)
                    .name(dbStartRun)
                    .migration(StartRunMigration())
                    .encryptionKey(Utils.getRealmKey(dbKey))
                    .allowWritesOnUiThread(true)
                    .build()
            )
        }
    }

    /**
     * isClosed is checked first, so calling this again after the first close does nothing.
     */
    fun closeRealm() {
        runRealm?.let {
            if (!it.isClosed) {
                it.close()
            }
        }
    }


}
