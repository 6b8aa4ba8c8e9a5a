// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the server answered with a status that is not a
// success; carries that response.
package com.hjq.http.exception;

import okhttp3.Response;

public final class ResponseException extends HttpException {

    private final Response mResponse;

    public ResponseException(String message, Response response) {
        super(message);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
