package com.drarivio.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Starting pages from wherever the app is, including from a service in the background.
 */
public class AppUtil {

    /**
     * Starts the activity through a PendingIntent (which may bring a page up from the
     * background); if that fails it is started directly.
     *
     * @param requestCode request code of the PendingIntent
     */
    public static void openActivity(Context context, Class<? extends Activity> clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            startActivity(context, intent);
        }
    }

    /**
     * Starts the intent; from a context that is not an activity it goes into a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
