/*
 * Holds capture and liveness settings with getters only, so every value stays at the default set
 * here; the actions list is the one part a caller can change, through the list that getActions
 * returns.
 */
package com.baidu.idl.face.example.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸核验方案配置：采集质量阈值、活体类型与分数线。默认值为“正常”等级。
 */
public class ConsoleConfig {

    /** 方案 ID */
    private String planId = "";
    /** 在线图片质量控制：NONE / LOW / NORMAL / HIGH */
    private String onlineImageQuality = "NORMAL";
    /** 在线活体控制：NONE / LOW / NORMAL / HIGH */
    private String onlineLivenessQuality = "NORMAL";

    private float blur = 0.8f;
    /**
     * Illumination range, from illumination (40) up to maxIllumination (220).
     */
    private float illumination = 40f;
    private float maxIllumination = 220f;
    /**
     * Occlusion limits, one per face region (eyes, nose, mouth, cheeks, chin), each 0.5.
     */
    private float leftEyeOcclu = 0.5f;
    private float rightEyeOcclu = 0.5f;
    private float noseOcclu = 0.5f;
    private float mouthOcclu = 0.5f;
    private float leftCheekOcclu = 0.5f;
    private float rightCheekOcclu = 0.5f;
    private float chinOcclu = 0.5f;
    /**
     * Head-pose limits, 20 each for pitch, yaw and roll.
     */
    private int pitch = 20;
    private int yaw = 20;
    private int roll = 20;

    /** 0 颜色活体，1 动作活体，2 静默活体 */
    private int faceLiveType = 2;
    /** 动作活体的动作 */
    private List<String> actions = new ArrayList<>();
    /** 随机抽取的动作个数 */
    private int faceActionNum = 1;
    /** 活体分数线 */
    private float liveScore = 0.8f;
    /** 比对通过分数线（0-100） */
    private double riskScore = 80;

    public String getPlanId() {
        return planId;
    }

    public String getOnlineImageQuality() {
        return onlineImageQuality;
    }

    public String getOnlineLivenessQuality() {
        return onlineLivenessQuality;
    }

    public float getBlur() {
        return blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return leftEyeOcclu;
    }

    public float getRightEyeOcclu() {
        return rightEyeOcclu;
    }

    public float getNoseOcclu() {
        return noseOcclu;
    }

    public float getMouthOcclu() {
        return mouthOcclu;
    }

    public float getLeftCheekOcclu() {
        return leftCheekOcclu;
    }

    public float getRightCheekOcclu() {
        return rightCheekOcclu;
    }

    public float getChinOcclu() {
        return chinOcclu;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }

    public int getFaceLiveType() {
        return faceLiveType;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are seen by every
     * holder of this config.
     */
    public List<String> getActions() {
        return actions;
    }

    public int getFaceActionNum() {
        return faceActionNum;
    }

    public float getLiveScore() {
        return liveScore;
    }

    public double getRiskScore() {
        return riskScore;
    }
}
