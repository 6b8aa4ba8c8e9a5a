// Stand-in for Realm's RealmModel (io.realm:realm-android-library): the type of storable objects.
package io.realm;

public interface RealmModel {
}
