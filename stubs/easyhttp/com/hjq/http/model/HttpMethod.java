// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): request methods.
package com.hjq.http.model;

public enum HttpMethod {
    GET,
    POST
}
