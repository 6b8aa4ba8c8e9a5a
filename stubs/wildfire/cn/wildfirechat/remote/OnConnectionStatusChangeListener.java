// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnConnectionStatusChangeListener: changes of the connection state (cn.wildfirechat.client.ConnectionStatus).
package cn.wildfirechat.remote;

public interface OnConnectionStatusChangeListener {
    void onConnectionStatusChange(int status);
}
