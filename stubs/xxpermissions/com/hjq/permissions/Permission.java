// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): names of the permissions asked
// for. NOTIFICATION_SERVICE, SYSTEM_ALERT_WINDOW and MANAGE_EXTERNAL_STORAGE are special permissions,
// granted from a settings page rather than a permission dialog.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    private Permission() {}

    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    public static final String MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String ACTIVITY_RECOGNITION = Manifest.permission.ACTIVITY_RECOGNITION;
    public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

    public static final class Group {

        private Group() {}

        public static final String[] SENSORS = new String[] {BODY_SENSORS};
    }
}
