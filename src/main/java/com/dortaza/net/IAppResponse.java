package com.dortaza.net;

/**
 * What every response wrapper tells about a call: success, failure, an expired login, the code,
 * the message and the data.
 * <p>
 * Java, so that implementations may override the members as functions while Kotlin callers read
 * them as properties (isSuccess, responseMessage, ...).
 */
public interface IAppResponse<T> {

    boolean isSuccess();

    boolean isFailed();

    /**
     * The login has expired and has to be renewed.
     */
    boolean isExpired();

    int getResponseCode();

    String getResponseMessage();

    T getResponseData();
}
