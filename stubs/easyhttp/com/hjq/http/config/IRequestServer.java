// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): the host a request's api path is joined to.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();
}
