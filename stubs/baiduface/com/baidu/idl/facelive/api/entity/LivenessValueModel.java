// Stand-in for the Baidu face liveness SDK's LivenessValueModel (vendor AAR): the settings of one
// liveness type (actions to perform, how many of them at random, pass score).
package com.baidu.idl.facelive.api.entity;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    /** The actions as the caller's console config names them. */
    public List<Object> actionList = new ArrayList<>();
    public int actionRandomNumber;
    public float livenessScore;
}
