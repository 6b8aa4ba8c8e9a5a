// Stand-in for Realm's DynamicRealmObject (io.realm:realm-android-library): one row read and written
// by field name during a migration.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject {
    final Map<String, Object> values = new LinkedHashMap<>();

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }
}
