// Stand-in for the haoyin printer SDK (not served): hears the connection state.
package site.haoyin.lib.bluetooth.listener;

public interface IBlueToothListener {

    void onConnected();

    void onDisConnected();

    void onError();
}
