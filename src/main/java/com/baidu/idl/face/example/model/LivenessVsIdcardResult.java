/*
 * Plain holder that PoliceCheckResultParser fills from the result object; any field the response
 * leaves out keeps 0.
 */
package com.baidu.idl.face.example.model;

/**
 * 活体与公安身份信息比对结果
 */
public class LivenessVsIdcardResult {

    /** 比对分数，0-100 */
    private double score;
    /** 核验状态，0 为成功 */
    private int verifyStatus;
    /** 风险等级，1、2 为有风险 */
    private int riskLevel;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }
}
