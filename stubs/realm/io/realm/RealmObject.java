// Stand-in for Realm's RealmObject (io.realm:realm-android-library): base class of stored models.
// An object is managed while it sits in a Realm's store; queries hand out those same objects, so
// changing one inside a transaction changes the stored data.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null when it is unmanaged. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.remove(this);
    }
}
