package com.hjq.base.http.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the app's Glide setup (in a Gradle build Glide's annotation processor writes this
 * class from the app's module); it hands out Glide's own request managers.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Activity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }
}
