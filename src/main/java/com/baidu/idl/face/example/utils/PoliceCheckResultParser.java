/*
 * Turns a verification response string into a LivenessVsIdcardResult or a FaceException, so
 * callers handle one checked exception for both service errors and format errors.
 */
package com.baidu.idl.face.example.utils;

import com.baidu.idl.face.example.exception.FaceException;
import com.baidu.idl.face.example.model.LivenessVsIdcardResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析核验接口返回的 JSON：error_code 非 0 时抛出 FaceException，否则取 result 中的分数、状态与风险等级
 */
public class PoliceCheckResultParser {

    /** 返回内容无法解析 */
    public static final int ERROR_JSON = -2;

    public LivenessVsIdcardResult parse(String json) throws FaceException {
        if (json == null || json.isEmpty()) {
            throw new FaceException(ERROR_JSON, "empty result");
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing error_code counts as success; for example,
            // {"error_code":5,"error_msg":"x"} throws a FaceException with the message "5:x".
            int errorCode = jsonObject.optInt("error_code", 0);
            if (errorCode != 0) {
                throw new FaceException(errorCode, jsonObject.optString("error_msg"));
            }
            // A missing or non-object result also ends as ERROR_JSON.
            JSONObject result = jsonObject.optJSONObject("result");
            if (result == null) {
                throw new FaceException(ERROR_JSON, "no result");
            }
            LivenessVsIdcardResult livenessVsIdcardResult = new LivenessVsIdcardResult();
            livenessVsIdcardResult.setScore(result.optDouble("score", 0));
            livenessVsIdcardResult.setVerifyStatus(result.optInt("verify_status", 0));
            livenessVsIdcardResult.setRiskLevel(result.optInt("risk_level", 0));
            return livenessVsIdcardResult;
        } catch (JSONException e) {
            throw new FaceException(ERROR_JSON, e.getMessage());
        }
    }
}
