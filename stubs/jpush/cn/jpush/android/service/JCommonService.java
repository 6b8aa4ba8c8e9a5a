// Stand-in for JPush's JCommonService (cn.jiguang.sdk:jcore): the service the app subclasses to host
// the push connection. No push connection exists here, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
