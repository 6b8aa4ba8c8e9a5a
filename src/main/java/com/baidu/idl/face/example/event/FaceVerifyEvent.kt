/*
 * Immutable value with a single flag telling whether face verification succeeded.
 */
package com.baidu.idl.face.example.event

data class FaceVerifyEvent(val isSuccess: Boolean)
