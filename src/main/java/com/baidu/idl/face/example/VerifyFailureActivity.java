/*
 * Picks one failure message from the intent extras and shows it in tvContent; like the other
 * verification pages, it enters the shared page map on create and leaves it on destroy.
 */
package com.baidu.idl.face.example;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 人脸核验未通过：err_code 为服务错误码（-1 表示比对分数不足），risk_level 1、2 表示有风险
 */
public class VerifyFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExampleApplication.addDestroyActivity(this, getClass().getName());

        int riskLevel = getIntent().getIntExtra("risk_level", 0);
        int errCode = getIntent().getIntExtra("err_code", 0);
        String message;
        // Risk is checked first, so risk_level 2 with err_code -1 shows the risk message; missing
        // extras read as 0 and give "认证失败：0".
        if (riskLevel == 1 || riskLevel == 2) {
            message = "认证失败：存在风险（" + riskLevel + "）";
        } else if (errCode == -1) {
            message = "认证失败：人脸与身份信息不匹配";
        } else {
            message = "认证失败：" + errCode;
        }
        setContentView(R.layout.activity_verify_failure);
        ((TextView) findViewById(R.id.tvContent)).setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExampleApplication.removeDestroyActivity(getClass().getName());
    }
}
