// Stand-in for the haoyin printer SDK (not served): hears bytes sent back by the printer.
package site.haoyin.lib.bluetooth.listener;

public interface IReceiveDataListener {

    void onReceiveData(byte[] data);
}
