package com.talletec.aftersaleclient.comm;

public class ScanType {

    // 扫码
    public static int SCREEN_LIST = 20;// 扫码点进入列表中
    public static int SCREEN_EDIT_OLD = 21;// 编辑界面 - 选取旧屏
    public static int SCREEN_EDIT_NEW = 22;//编辑界面 - 选取新屏
    public static int ADD_MAINTAIN = 23;//添加提醒
    public static int BLACK_SCREEN = 24;//黑屏维修
    public static int MAIN_SCAN = 25;//主屏上扫码
    public static int WARNING_LIST = 26;//预警 列表添加 扫码
    // 新旧换
    public static int REPLACE_OLD = 241;// 替换旧屏
    /**
     * Codes must stay distinct; the replace codes use 241 and 242, apart from 20 through 26.
     */
    public static int REPLACE_NEW = 242;// 替换新屏

}
