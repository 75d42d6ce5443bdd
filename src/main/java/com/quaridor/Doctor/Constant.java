package com.quaridor.Doctor;

/**
 * 全局常量和运行时标志。
 */
public class Constant {

    /** 蓝牙测量仪的主服务 */
    public static final String GATT_SERVICE_PRIMARY = "0000fff0-0000-1000-8000-00805f9b34fb";
    /** 蓝牙测量仪上报数据的特征（notify） */
    public static final String CHARACTERISTIC_READABLE = "0000fff1-0000-1000-8000-00805f9b34fb";
    /** 向蓝牙测量仪写命令的特征 */
    public static final String CHARACTERISTIC_WRITEABLE = "0000fff2-0000-1000-8000-00805f9b34fb";

    /*
     * 登录时服务器在 userInfo.extra.resources 里下发的页面权限键，
     * 存在即显示对应的页面（保存在同名偏好中）。
     */
    /** 血糖工作台 */
    public static final String WorkbenchBldID = "WorkbenchBld";
    /** 血压工作台 */
    public static final String WorkbenchPressureID = "WorkbenchPressure";
    /** 动态血压工作台 */
    public static final String WorkbenchAbpmID = "WorkbenchAbpm";
    /** 质控页 */
    public static final String ShowControlPage = "ShowControlPage";
    /** 门诊管理 */
    public static final String OUTPATIENTMANAGE = "outpatientmanage";
    /** 数据统计 */
    public static final String DATASTATISTICS = "dataStatistics";
    /** 患者管理 */
    public static final String PATIENTMANAGE = "patientmanage";

    /** 身份证识别服务的地址（占位，需按实际服务配置） */
    public static final String RICOGNITION_BASEURL = "https://ocr.example/";
    /** 身份证识别服务的 APPCODE（占位） */
    public static final String RICOGNITION_APPCODE = "YOUR_RICOGNITION_APPCODE";

    /** 连按两次返回键退出的间隔（毫秒） */
    public static final long exitAppInterval = 2000;

    /** 当前组织属于本人所在医院（可新增患者等） */
    public static boolean is_hospital = false;
    /** 刚进入主页（登录页、退出时置为 true） */
    public static boolean first_in = true;
    /** 管理员（doctorType 为 "1"） */
    public static boolean isManager = false;
    /** 血压测量的状态：按开始测量时为 106，结束结果显示时回到 0 */
    public static int falge = 0;
}
