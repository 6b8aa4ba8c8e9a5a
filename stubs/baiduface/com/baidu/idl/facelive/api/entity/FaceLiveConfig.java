// Stand-in for the Baidu face liveness SDK's FaceLiveConfig (vendor AAR): the capture thresholds and
// liveness settings, kept as given.
package com.baidu.idl.facelive.api.entity;

import java.util.EnumMap;
import java.util.Map;

/**
 * The setters only store their values and nothing in this stub reads them back, since no capture
 * runs here, whereas the SDK applies these thresholds and liveness settings to its camera capture.
 */
public class FaceLiveConfig {
    private boolean showResultView;
    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private boolean openRecord;
    private boolean showTimeoutDialog;
    private int outputImageType;
    private FaceLivenessType faceLivenessType;
    private final Map<FaceLivenessType, LivenessValueModel> livenessValues = new EnumMap<>(FaceLivenessType.class);

    public void setShowResultView(boolean showResultView) {
        this.showResultView = showResultView;
    }

    public void setBlurnessValue(float value) {
        this.blurnessValue = value;
    }

    public void setBrightnessValue(float value) {
        this.brightnessValue = value;
    }

    public void setBrightnessMaxValue(float value) {
        this.brightnessMaxValue = value;
    }

    public void setOcclusionLeftEyeValue(float value) {
        this.occlusionLeftEyeValue = value;
    }

    public void setOcclusionRightEyeValue(float value) {
        this.occlusionRightEyeValue = value;
    }

    public void setOcclusionNoseValue(float value) {
        this.occlusionNoseValue = value;
    }

    public void setOcclusionMouthValue(float value) {
        this.occlusionMouthValue = value;
    }

    public void setOcclusionLeftContourValue(float value) {
        this.occlusionLeftContourValue = value;
    }

    public void setOcclusionRightContourValue(float value) {
        this.occlusionRightContourValue = value;
    }

    public void setOcclusionChinValue(float value) {
        this.occlusionChinValue = value;
    }

    public void setHeadPitchValue(int value) {
        this.headPitchValue = value;
    }

    public void setHeadYawValue(int value) {
        this.headYawValue = value;
    }

    public void setHeadRollValue(int value) {
        this.headRollValue = value;
    }

    public void setOpenRecord(boolean openRecord) {
        this.openRecord = openRecord;
    }

    public void setIsShowTimeoutDialog(boolean show) {
        this.showTimeoutDialog = show;
    }

    public void setOutputImageType(int type) {
        this.outputImageType = type;
    }

    /** The settings of that liveness type, made on first request and kept. */
    public LivenessValueModel getLivenessValueModel(FaceLivenessType type) {
        return livenessValues.computeIfAbsent(type, t -> new LivenessValueModel());
    }

    public void setFaceLivenessType(FaceLivenessType type, LivenessValueModel model) {
        this.faceLivenessType = type;
        if (type != null && model != null) {
            livenessValues.put(type, model);
        }
    }
}
