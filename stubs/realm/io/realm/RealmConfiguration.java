// Stand-in for Realm's RealmConfiguration (io.realm:realm-android-library): names the Realm and keeps
// the settings given. The in-memory store starts empty in each process, so no stored schema is ever
// older than the code and the migration is never needed.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final byte[] encryptionKey;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder b) {
        this.name = b.name;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        this.encryptionKey = b.encryptionKey;
        this.allowWritesOnUiThread = b.allowWritesOnUiThread;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private byte[] encryptionKey;
        private boolean allowWritesOnUiThread;

        /**
         * Realm throws IllegalArgumentException for a null or empty file name; this stub keeps
         * whatever name is given.
         */
        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /**
         * Realm rejects a negative schema version with IllegalArgumentException; this stub keeps
         * any value.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * Realm throws IllegalArgumentException for a null key or one that is not 64 bytes long;
         * this stub keeps any key unchecked.
         */
        public Builder encryptionKey(byte[] key) {
            this.encryptionKey = key;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
