// Stand-in for the haoyin printer SDK (not served): ESC/POS commands; printing writes nothing.
package site.haoyin.lib.escpos;

import site.haoyin.lib.CXComm;

public class CXEscpos {

    public enum JUSTIFICATION { LEFT, CENTER }

    public enum FONT { FONTA }

    public enum ENABLE { ON, OFF }

    public enum BITMAP_MODE {
        MODE0;

        public int getValue() {
            return ordinal();
        }
    }

    public static CXEscpos getInstance(CXComm comm, int printerType) {
        return new CXEscpos();
    }

    /**
     * Every command method here has an empty body, so nothing reaches the printer, unlike the SDK,
     * which sends ESC/POS commands.
     */
    public void InitializePrinter() {
    }

    public void Text(String text) {
    }

    public void PrintAndLineFeed() {
    }

    public void PrintAndFeedLines(byte lines) {
    }

    public void SelectJustification(JUSTIFICATION justification) {
    }

    public void SelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
    }

    public void Bitmap(int x, int y, int width, int height, android.graphics.Bitmap bitmap, int mode) {
    }

    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
    }

    public void addSelectSizeOfModuleForQRCode(byte size) {
    }

    public void addStoreQRCodeData(String data) {
    }

    public void addPrintQRCode() {
    }
}
