// Stand-in for Realm's RealmMigration (io.realm:realm-android-library): upgrades a stored schema from
// an older version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
