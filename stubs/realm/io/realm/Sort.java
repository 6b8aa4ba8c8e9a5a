// Stand-in for Realm's Sort (io.realm:realm-android-library): sort direction of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
