// Stand-in for the haoyin printer SDK (not served): a printer connection.
package site.haoyin.lib;

public interface CXComm {
}
