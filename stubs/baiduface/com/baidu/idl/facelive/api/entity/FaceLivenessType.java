// Stand-in for the Baidu face liveness SDK's FaceLivenessType (vendor AAR): the kind of liveness check.
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS,
    ACTIONLIVENESS,
    SILENTLIVENESS
}
