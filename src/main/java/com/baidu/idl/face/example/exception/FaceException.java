/*
 * Wraps a service error code with its text; the message joins both, so (-2, "no result") reads
 * "-2:no result".
 */
package com.baidu.idl.face.example.exception;

/**
 * 人脸核验服务返回的错误：error_code 与 error_msg
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String errorMessage) {
        super(errorCode + ":" + errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
