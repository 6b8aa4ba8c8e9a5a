// Stand-in for GsonFactory (com.github.getActivity:GsonFactory): one shared Gson instance.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
