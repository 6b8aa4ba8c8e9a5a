/*
 * Shows the start layout, then after about a second opens MainActivity from a background thread
 * and closes itself; when launched with the brought-to-front flag it closes at once instead.
 */
package cn.ixvoro.ixvaren.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ixvoro.ixvaren.MainActivity;
import cn.ixvoro.ixvaren.R;

/**
 * 启动页面 欢迎页面等
 */
public class StartPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //如果FLAG_ACTIVITY_BROUGHT_TO_FRONT存在，说明MainActivity已经创建过，那么直接销毁自己，不然按Home键以后，重新点击图标，还是会出现StartActivity
            finish();
            return;
        }
        // The one-second wait runs off the main thread so the layout can draw, and startActivity
        // and finish are then called from this worker thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    // An interrupted sleep or failed start is only logged, and finish is skipped,
                    // so the start page stays open.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
