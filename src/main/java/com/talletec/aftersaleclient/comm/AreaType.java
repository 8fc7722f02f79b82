package com.talletec.aftersaleclient.comm;

public class AreaType {


    /**
     * None of these is final, so any class can reassign them at runtime. Several values differ
     * from their names, e.g. Area_CAR_LIST holds CarList.
     */
    public static String AREA_TYPE = "AreaType";

    public static String AREA_MY_CUSTOMER_LIST = "AREA_MY_CUSTOMER_LIST";// 我的客户
    public static String AREA_MANAGEMENT_AREA = "AREA_MANAGEMENT_AREA"; // 我的业务员-采集器管理网点新增采集器
    public static String AREA_ASSEMBLING_LIST = "AREA_ASSEMBLING_LIST"; // 技术员模块 --组装管理
    public static String AREA_VISIT_LIST = "AREA_VISIT_LIST"; //业务员 -- 拜访日志 添加客户
    public static String Area_CAR_LIST = "CarList"; // 车辆 信息
    public static String Area_SCREEN_LIST = "ScreenList"; // 屏幕 列表
    public static String Area_DISPATCH_LIST = "DispatchList"; // 派单 列表
    public static String Area_MAINTAIN_LIST = "MaintainList"; // 维修 列表
    public static String Area_MAC_CONTRACT_LIST = "MacContractList"; // 合同 列表
    public static String Area_SALE_LIST = "SaleList"; // 销售单 列表
    public static String Area_PROJECT_MANAGE_ADD = "ProjectManageAdd"; // 销售项目 添加/修改
    public static String Area_CAR_EDIT = "CarEdit"; // 编辑车辆 信息
    public static String Area_ADD_COLLRECTOR = "AddCollector"; // 添加采集器
    public static String Area_BILL_LIST = "BillLIST"; // 异常 List ->新增异常
    public static String Area_BILL_ADD = "BillADD"; // 异常 添加数据(与列表对应)
}
