// Stand-in for EasyHttp (com.github.getActivity:EasyHttp): describes one endpoint: its path, joined to the
// server's host. The object's fields are sent as the request parameters.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
