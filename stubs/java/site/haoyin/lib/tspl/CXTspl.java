// Stand-in for the haoyin printer SDK (not served): the TSPL printer type, held in a field only.
package site.haoyin.lib.tspl;

public class CXTspl {
}
