/*
 * Runs a face check against a person's name and ID number, then submits real-name details to the
 * backend depending on the outcome. startFaceRecognize first loads the console config into the
 * shared consoleConfig field and pushes capture thresholds and the liveness type to the face SDK.
 * It then passes a parameter map to LogicServiceManager, whose callback is moved to the UI thread
 * and handed to handleResult. handleResult parses the result and either opens
 * VerifyFailureActivity or calls submitRealNameInfo, based on risk level, score and ID type. A
 * successful post opens VerifySuccessActivity and records the status in EasyStorer.
 */
package com.baidu.idl.face.example;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.face.example.exception.FaceException;
import com.baidu.idl.face.example.manager.ConsoleConfigManager;
import com.baidu.idl.face.example.model.ConsoleConfig;
import com.baidu.idl.face.example.model.LivenessVsIdcardResult;
import com.baidu.idl.face.example.model.RealNameRequestBean;
import com.baidu.idl.face.example.network.RealNameApi;
import com.baidu.idl.face.example.utils.PoliceCheckResultParser;
import com.baidu.idl.face.example.utils.ToastUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.dortaza.androidbasic.entity.UsersCertificationEntity;
import com.dortaza.net.AppResponse;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.HashMap;
import java.util.Map;

import priv.songxusheng.easystorer.EasyStorer;

public class OcrUtil {
    protected int cardType = 0;
    private final String recogType = "FaceRecognize";
    /**
     * Reloaded on every startFaceRecognize call and read again in handleResult when the callback
     * arrives, so a second call before the first result returns replaces the config that the first
     * result is judged against.
     */
    private ConsoleConfig consoleConfig;

    /**
     * realNameRequestBean supplies the name and ID number sent for checking and is later posted
     * as-is; lifecycleOwner scopes that later HTTP request.
     */
    public void startFaceRecognize(RealNameRequestBean realNameRequestBean, Activity activity, String accessToken, LifecycleOwner lifecycleOwner) {

        // Must run first because it assigns consoleConfig, which the plan_id and control entries
        // below read.
        setFaceQualityConfig(activity);

        Map<String, Object> param = new HashMap<>();
        // A null or empty token is replaced by a fixed literal string rather than being rejected.
        if(accessToken == null || accessToken.isEmpty()) accessToken = "YOUR_ACCESS_TOKEN";
        param.put("access_token", accessToken);
        param.put("plan_id", consoleConfig.getPlanId());
        param.put("verify_type", 0);
        param.put("name", realNameRequestBean.getName());
        param.put("id_card_number", realNameRequestBean.getIdNum());
        param.put("quality_control", consoleConfig.getOnlineImageQuality());
        param.put("liveness_control", consoleConfig.getOnlineLivenessQuality());

        // runOnUiThread moves result handling to the main thread, because handleResult starts
        // activities and shows toasts.
        LogicServiceManager.getInstance().startFaceRecognize(activity, param, (resultCode, restultMap) -> activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleResult(resultCode, restultMap, activity, lifecycleOwner, realNameRequestBean);
            }
        }));
    }

    /*** 自定义SDK采集界面参数配置 **/
    private void setFaceQualityConfig(Activity activity) {
        // Assigned outside the try block, so a failure loading the config propagates to
        // startFaceRecognize, while failures building the SDK config below are only printed.
        consoleConfig = ConsoleConfigManager.getInstance(activity).getConfig();
        try {
            FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            faceLiveConfig.setShowResultView(false);
            // 模糊度（阈值）
            faceLiveConfig.setBlurnessValue(consoleConfig.getBlur());
            // 最小亮度（阈值）
            faceLiveConfig.setBrightnessValue(consoleConfig.getIllumination());
            // 最大亮度（阈值）
            faceLiveConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());
            // 左眼遮挡（阈值）
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
            // 右眼遮挡（阈值）
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
            // 鼻子遮挡（阈值）
            faceLiveConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
            // 嘴巴遮挡（阈值）
            faceLiveConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
            // 左侧脸颊遮挡（阈值）
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
            // 右侧脸颊遮挡（阈值）
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
            // 下巴遮挡（阈值）
            faceLiveConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());
            // 头部偏转（阈值）
            faceLiveConfig.setHeadPitchValue(consoleConfig.getPitch());
            // 头部偏转（阈值）
            faceLiveConfig.setHeadYawValue(consoleConfig.getYaw());
            // 头部偏转（阈值）
            faceLiveConfig.setHeadRollValue(consoleConfig.getRoll());
            faceLiveConfig.setOpenRecord(false);

            faceLiveConfig.setIsShowTimeoutDialog(true);
            faceLiveConfig.setOutputImageType(0);
            // Liveness settings go onto the same FaceLiveConfig, and that method is what hands it
            // to FaceLiveManager; an exception before it leaves the SDK with whatever config it
            // already had.
            setFaceLivenessConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 根据控制台配置设置活体类型及参数 **/
    private void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig) {
        try {
            FaceLivenessType faceLivenessType = null;
            LivenessValueModel livenessValueModel = null;

            // Live type 0, 1 and 2 select colour, action and silent liveness; all three set
            // livenessScore, only 0 and 1 copy the action list, and only 1 sets
            // actionRandomNumber. Any other value passes a null type and model to
            // setFaceLivenessType.
            if (consoleConfig.getFaceLiveType() == 0) {
                //颜色活体
                faceLivenessType = FaceLivenessType.COLORLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(faceLivenessType);
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            }
            else if (consoleConfig.getFaceLiveType() == 1) {
                //动作活体
                faceLivenessType = FaceLivenessType.ACTIONLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(faceLivenessType);
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            }
            else if (consoleConfig.getFaceLiveType() == 2) {
                //静默活体
                faceLivenessType = FaceLivenessType.SILENTLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(faceLivenessType);
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            }
            faceLiveConfig.setFaceLivenessType(faceLivenessType, livenessValueModel);
            // Registering on the SDK singleton here, before LogicServiceManager starts
            // recognition, is what makes these thresholds apply to that capture.
            FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 人脸识别结果处理逻辑
     */
    private void handleResult(int resultCode, Map<String, Object> restultMap, Activity activity, LifecycleOwner lifecycleOwner, RealNameRequestBean realNameRequestBean) {
        // Only resultCode 0 is parsed; any other code shows a toast of the code, a colon and
        // resultMsg, e.g. code 5 with message "x" shows "5:x".
        if (resultCode == 0) {
            String resultJson = (String) restultMap.get("resultJson");
            PoliceCheckResultParser policeCheckResultParser = new PoliceCheckResultParser();
            LivenessVsIdcardResult livenessVsIdcardResult = null;
            boolean isStandardPassed = false;
            try{
                livenessVsIdcardResult = policeCheckResultParser.parse(resultJson);
                // A null parse result does nothing: no screen opens and no toast appears.
                if (livenessVsIdcardResult != null) {
                    // Risk level 1 or 2 opens the failure screen with only risk_level, skipping
                    // the score check and submission for every ID type.
                    if (livenessVsIdcardResult.getRiskLevel() == 1 || livenessVsIdcardResult.getRiskLevel() == 2) {
                        Intent intent = new Intent(activity, VerifyFailureActivity.class);
                        intent.putExtra("risk_level", livenessVsIdcardResult.getRiskLevel());
                        activity.startActivity(intent);
                        return;
                    }
                    // The score must reach the console riskScore: with riskScore 80, a score of 80
                    // passes and 79 does not.
                    if (livenessVsIdcardResult.getScore() >= consoleConfig.getRiskScore()) {
                        isStandardPassed = true;
                    }

                    // For ID type 0 a failed score stops at the failure screen with err_code -1;
                    // other ID types are submitted whatever the score, with isStandardPassed
                    // passed along.
                    if (realNameRequestBean.getIdType() == 0) {
                        if (isStandardPassed) {
                            submitRealNameInfo(activity, lifecycleOwner, isStandardPassed, livenessVsIdcardResult, realNameRequestBean);
                        } else {
                            Intent intent = new Intent(activity, VerifyFailureActivity.class);
                            intent.putExtra("err_code", -1);
                            intent.putExtra("verify_status", livenessVsIdcardResult.getVerifyStatus());
                            intent.putExtra("risk_level", livenessVsIdcardResult.getRiskLevel());
                            activity.startActivity(intent);
                        }
                    } else {
                        submitRealNameInfo(activity, lifecycleOwner, isStandardPassed, livenessVsIdcardResult, realNameRequestBean);
                    }
                }
            } catch (FaceException e) {
                // If parsing throws, ID type 0 shows the failure screen with the exception's error
                // code, while other types are still submitted with isStandardPassed true and a
                // null livenessVsIdcardResult, since the assignment never ran.
                if (realNameRequestBean.getIdType() == 0) {
                    Intent intent = new Intent(activity, VerifyFailureActivity.class);
                    intent.putExtra("err_code", e.getErrorCode());
                    activity.startActivity(intent);
                    e.printStackTrace();
                } else {
                    submitRealNameInfo(activity, lifecycleOwner, true, livenessVsIdcardResult, realNameRequestBean);
                }
            }

        } else {
            ToastUtils.showCustomToast(activity, resultCode + ":" + restultMap.get("resultMsg"));
        }
    }


    /**
     * 提交实名验证信息到后台
     */
    private void submitRealNameInfo(Activity activity, LifecycleOwner lifecycleOwner, boolean isStandardPassed, LivenessVsIdcardResult livenessVsIdcardResult, RealNameRequestBean realNameRequestBean) {
        // EasyHttp binds the request to lifecycleOwner. On success it opens the success screen and
        // stores RealNameStatus and isRealNameSubmitted in EasyStorer; on failure it only shows
        // the exception message in a toast.
        EasyHttp.post(lifecycleOwner)
                .api(RealNameApi.postRealNameInfo(realNameRequestBean))
                .request(new OnHttpListener<AppResponse<UsersCertificationEntity>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<UsersCertificationEntity> result) {
                        Intent intent = new Intent(activity, VerifySuccessActivity.class);
                        activity.startActivity(intent);
                        EasyStorer.put("RealNameStatus", 3);
                        EasyStorer.put("isRealNameSubmitted", true);
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        ToastUtils.showCustomToast(activity, e.getMessage());
                    }
                });
    }
}
