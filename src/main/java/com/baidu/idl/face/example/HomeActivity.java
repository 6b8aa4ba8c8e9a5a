/*
 * Enters the shared page map on create and leaves it on destroy, so destroyAllActivitys can close
 * it; it sets no layout of its own and only starts recognition.
 */
package com.baidu.idl.face.example;

import android.os.Bundle;

import com.baidu.idl.face.example.model.RealNameRequestBean;
import com.dortaza.androidbasic.entity.UsersCertificationEntity;
import com.tencent.mmkv.MMKV;

/**
 * 人脸核验入口：用传入的实名信息（没有时用已保存的认证信息）和已保存的 access_token 开始人脸识别。
 * 结果由 OcrUtil 处理：通过后打开 VerifySuccessActivity，未通过打开 VerifyFailureActivity。
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExampleApplication.addDestroyActivity(this, getClass().getName());

        RealNameRequestBean realNameRequestBean = getIntent().getParcelableExtra("RealNameRequestBean");
        if (realNameRequestBean == null) {
            // Falls back to the certification entity saved in MMKV under
            // "UsersCertificationEntity"; a missing entity leaves the bean null.
            UsersCertificationEntity entity = MMKV.defaultMMKV().decodeParcelable("UsersCertificationEntity", UsersCertificationEntity.class);
            if (entity != null) {
                // A null id type is sent as 0.
                int idType = entity.getId_type() == null ? 0 : entity.getId_type();
                realNameRequestBean = new RealNameRequestBean(0, idType, entity.getId_num(), entity.getReal_name(), null);
            }
        }
        // With neither source, the page closes at once without starting recognition.
        if (realNameRequestBean == null) {
            finish();
            return;
        }
        String accessToken = MMKV.defaultMMKV().decodeString("access_token");
        new OcrUtil().startFaceRecognize(realNameRequestBean, this, accessToken, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExampleApplication.removeDestroyActivity(getClass().getName());
    }
}
