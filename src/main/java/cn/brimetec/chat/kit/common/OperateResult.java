package cn.brimetec.chat.kit.common;

/**
 * Outcome of an operation: error code 0 means success.
 */
public class OperateResult<T> {
    private final int errorCode;

    public OperateResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
