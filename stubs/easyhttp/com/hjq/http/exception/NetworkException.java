// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the device has no usable network.
package com.hjq.http.exception;

public final class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
