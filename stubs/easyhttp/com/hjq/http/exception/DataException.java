// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the response body could not be read or parsed.
package com.hjq.http.exception;

public final class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
