// Stand-in for the IM client SDK's cn.wildfirechat.client.ConnectionStatus: the connection states reported
// to OnConnectionStatusChangeListener.
package cn.wildfirechat.client;

public interface ConnectionStatus {
    int ConnectionStatusLogout = -2;
    int ConnectionStatusUnconnected = -1;
    int ConnectionStatusConnecting = 0;
    int ConnectionStatusConnected = 1;
}
