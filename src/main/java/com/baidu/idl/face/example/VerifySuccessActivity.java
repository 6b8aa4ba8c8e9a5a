/*
 * Shows the success screen after verification. Closing it calls destroyAllActivitys on the
 * application's destroy list, which this activity joins in onCreate, then posts
 * FaceVerifyEvent(true) on the default EventBus so subscribers learn the verification passed.
 */
package com.baidu.idl.face.example;

import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.example.event.FaceVerifyEvent;

import org.greenrobot.eventbus.EventBus;

public class VerifySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_success);
        ExampleApplication.addDestroyActivity(this, getClass().getName());
    }

    public void onClose(View view) {
        ExampleApplication.destroyAllActivitys();
        EventBus.getDefault().post(new FaceVerifyEvent(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExampleApplication.removeDestroyActivity(getClass().getName());
    }
}
