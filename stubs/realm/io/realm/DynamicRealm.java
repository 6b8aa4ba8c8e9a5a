// Stand-in for Realm's DynamicRealm (io.realm:realm-android-library): the untyped view of a Realm
// that a migration works on.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    public DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
