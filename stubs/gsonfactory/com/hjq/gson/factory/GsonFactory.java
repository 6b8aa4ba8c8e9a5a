// Stand-in for GsonFactory (com.github.getActivity:GsonFactory): one shared Gson instance, which also
// reads org.json's JSONObject and JSONArray (the app parses answers as AppResponse<JSONObject>).
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    // Unlike the GsonFactory library, whose shared Gson carries lenient adapters
                    // that let data of a mismatched type parse, this registers only the two
                    // org.json adapters, so a type mismatch throws as in plain Gson.
                    sGson = new GsonBuilder()
                            .registerTypeAdapter(JSONObject.class, new OrgJsonAdapter<JSONObject>(true).nullSafe())
                            .registerTypeAdapter(JSONArray.class, new OrgJsonAdapter<JSONArray>(false).nullSafe())
                            .create();
                }
            }
        }
        return sGson;
    }

    /** Reads the value's JSON text into org.json's object or array; writes its text back. */
    private static final class OrgJsonAdapter<T> extends TypeAdapter<T> {
        private final boolean mObject;

        OrgJsonAdapter(boolean object) {
            mObject = object;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            out.jsonValue(value.toString());
        }

        @Override
        @SuppressWarnings("unchecked")
        public T read(JsonReader in) throws IOException {
            String text = JsonParser.parseReader(in).toString();
            try {
                return (T) (mObject ? new JSONObject(text) : new JSONArray(text));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }
}
