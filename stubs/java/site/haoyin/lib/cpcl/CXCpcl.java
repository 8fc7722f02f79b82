// Stand-in for the haoyin printer SDK (not served): the CPCL printer type, held in a field only.
package site.haoyin.lib.cpcl;

public class CXCpcl {
}
