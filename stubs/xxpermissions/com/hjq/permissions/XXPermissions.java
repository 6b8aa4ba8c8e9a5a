// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): asks for permissions through the
// platform's permission dialog (the activity's result registry) and reports which were granted and
// which refused; checks permissions and opens the settings page where they are granted by hand.
package com.hjq.permissions;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String permission) {
        addPermission(permission);
        return this;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            addPermission(permission);
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            addPermission(permission);
        }
        return this;
    }

    private void addPermission(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
    }

    /**
     * Asks for the permissions not yet granted, then reports: onGranted with those granted (if any) and
     * onDenied with those refused (if any). Special permissions are not asked for here; they are
     * reported as they stand (see startPermissionActivity).
     */
    public void request(OnPermissionCallback callback) {
        // Requested names are not checked against the manifest in this stub; the library, with its
        // check mode on, throws for a permission the manifest does not declare.
        Activity activity = mFragment != null ? mFragment.getActivity() : findActivity(mContext);
        Context context = activity != null ? activity : mContext;
        List<String> toAsk = new ArrayList<>();
        for (String permission : mPermissions) {
            String runtime = runtimePermission(permission);
            if (runtime != null && !isGrantedOne(context, permission) && !toAsk.contains(runtime)) {
                toAsk.add(runtime);
            }
        }
        // Only a ComponentActivity gets a dialog in this stub, and from any other activity the
        // callback just gets the permissions as they stand, whereas the library also asks from a
        // plain activity.
        if (toAsk.isEmpty() || !(activity instanceof ComponentActivity)) {
            report(context, activity, callback);
            return;
        }
        String key = "XXPermissions#" + REQUEST_KEYS.incrementAndGet();
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    report(activity, activity, callback);
                });
        launcher[0].launch(toAsk.toArray(new String[0]));
    }

    private void report(Context context, Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            (isGrantedOne(context, permission) ? granted : denied).add(permission);
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, activity != null && isDoNotAskAgainPermissions(activity, denied));
        }
    }

    /** The permission the platform dialog asks for, or null for one granted only in settings. */
    private static String runtimePermission(String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            return Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.POST_NOTIFICATIONS : null;
        }
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission) || Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return null;
        }
        return permission;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGrantedOne(Context context, String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager != null && manager.areNotificationsEnabled();
        }
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            // Settings.canDrawOverlays is called on every API level in this stub; below API 23,
            // where that method does not exist, the library counts the permission as granted.
            return Settings.canDrawOverlays(context);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Environment.isExternalStorageManager is called on every API level in this stub;
            // below API 30, where it does not exist, the library checks READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE instead.
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when one of the permissions is refused and the platform will no longer show its dialog. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, String... permissions) {
        return isDoNotAskAgainPermissions(activity, Arrays.asList(permissions));
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            String runtime = runtimePermission(permission);
            if (runtime != null && !isGrantedOne(activity, permission)
                    && !activity.shouldShowRequestPermissionRationale(runtime)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's settings page. */
    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, new ArrayList<>());
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Context context, String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        startPermissionActivity(context, permissions);
    }

    /** Opens the settings page where the first refused of these permissions is granted. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, int requestCode) {
        activity.startActivityForResult(settingsIntent(activity, permissions), requestCode);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settingsIntent(fragment.requireContext(), permissions));
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        String packageName = context.getPackageName();
        Uri packageUri = Uri.parse("package:" + packageName);
        for (String permission : permissions) {
            if (isGrantedOne(context, permission)) {
                continue;
            }
            if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            }
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
            }
            if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            }
            break;
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}
