/*
 * Carries one event made of an int message code, which says what kind of event it is, and a body
 * of generic type T holding its data. The static fields list the codes in use. A sender picks one
 * code and a matching body type. Because T is erased at runtime, a receiver can tell events apart
 * only by comparing getMessage() with these fields. Both values are set in the constructor and can
 * be replaced later through the setters.
 */
package com.talletec.aftersaleclient.bean;

/**
 * The codes are static but not final, so they are not compile-time constants. They cannot be case
 * labels in a switch, and receivers compare them with == instead. Every code listed here has a
 * distinct value, and a new code must not reuse one, or two kinds of event become impossible to
 * tell apart.
 */
public class MessageEvent<T> {

    //写名字
    public static int WRITE_NAME = 1001;

    //选择蓝牙
    public static int SELECT_BLUETOOTH = 1002;

    //产品型号类型
    public static int MAC_TYPE = 8000;

    //设备类型
    public static int EQUIP_TYPE = 8001;

    //供应商类型
    public static int SUPPLIER_TYPE = 9000;

    //收款单位类型
    public static int COLLECTOR_TYPE = 10000;

    //车辆型号选择
    public static int VEHICLE_MODEL_TYPE = 11000;

    public static int CAR_INFO = 12000;

    public static int WEIGH_INFO = 13000;

    //不同的类型 重新获取车辆列表
    public static int MAC_TYPE_NEXT = 8002;

    public static int REFRESH_RUBBISH_PRICE = 2000;

    //获取部件列表的消息
    public static int REFRESH_ASSEMBLY_LIST = 2001;

    //获取组装部件列表的状态
    public static int GET_ASSEMBLING_STATUS = 2100;

    //获取组装部件的表
    public static int GET_ASSEMBLE_PARTS = 2200;
    //获取新增脂吧部分的表
    public static int GET_ASSEMBLE_ADD_PARTS = 2300;
    //获取问题列表
    public static int PROBLEM_TYPE = 4000;
    //刷新总金额
    public static int REFRESH_TOTAL_PRICE=6000;
    //管理区域选择
    public static int MANAGEMENT_AREA_SELECT=501;
    //加条目
    public static int ADD_PARTS=21;
    //获取地址
    public static int GET_AREA=5000;
    //获取地址Id
    public static int GET_AREA_ID=5009;
    //获取报销类型
    public static int REIMBURSEMENT_TYPE=40;
    //新增工单
    public static int ADD_WORK_BILL=31;
    //成功创建工单
    public static int ADD_WORK_BILL_SUCCESS=32;
    //获取服务人
    public static int GET_SERVERMAN=3000;

    public static int CHECK_USER_LIST = 600;

    public static int CHECK_TIME_LIST = 601;

    public static int CHECK_IN_MAP_PATH = 602;

    //写pdf
    public static int GET_PDF_INFO = 901;

    public static int ADD_WORK_GROUP = 801;

    public static int BUILDING_LIST = 701;

    public static int UNIT_LIST = 702;
    //刷新总的项目列表
    public static int REFRESH_MAIN_WORK_PLAN=1501;
    //获取所有分类
    public static int GET_CONTRACT_TYPE=1201;
    //获取合同文件
    public static int SELECT_FILE_TYPE=1101;
    public static int GET_PROJECT_LIST=1401;
    //项目首页自己的项目选择, 与其打开的表单所用的 GET_PROJECT_LIST 分开
    public static int GET_MAIN_PROJECT=1402;
    //获取所有附近客户信息
    public static int GET_CUSTOMER_INFO=1801;
    //刷新食堂数量
    public static int REFRESH_CANTEEN_MAIN=1603;

    //获取食堂根地址
    public static int GET_ROOT_AREA=1602;

    public static int SHOP_PRD_PARENT_ID=1701;

    //获取保洁类型
    public static int GET_CLEANER_LIST=1601;
    //获取垃圾类型
    public static int GET_RUBBISH_TYPE=1901;
    //垃圾类型二级选项
    public static int GET_RUBBISH_CHILD_TYPE=1902;


    private int message;
    private T body;

    /**
     * The constructor takes the code and the body together. The body may be any T, null included,
     * since nothing checks it.
     */
    public MessageEvent(int message, T body) {
        this.message = message;
        this.body = body;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
