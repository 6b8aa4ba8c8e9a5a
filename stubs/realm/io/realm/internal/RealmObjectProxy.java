// Stand-in for Realm's io.realm.internal.RealmObjectProxy (io.realm:realm-android-library): the
// interface of generated managed proxies. This stand-in generates none, so no model object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
