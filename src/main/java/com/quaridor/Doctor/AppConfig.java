/*
 * Resolves the server base URL from the "baseUrl" preference and keeps it, with the timeout
 * values, in static fields that network code reads directly; MainApplication reads it again at
 * startup.
 */
package com.quaridor.Doctor;

import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;

/**
 * 网络配置：服务器地址取自偏好 "baseUrl"（IpEditActivity 写入，形如 http://a.b.c.d:port/doctor/），
 * 修改后应用会重启，所以在类加载和应用启动时读一次即可。
 */
public class AppConfig {

    /** 未设置服务器时的地址，与 IpEditActivity 重置时写入的一致 */
    private static final String DEFAULT_SERVER_URL = "http://server.example/";

    /** 服务器地址，以 "/" 结尾；图片等资源也用它拼接相对路径 */
    public static String API_SERVER_URL = readServerUrl();

    /** 默认超时（秒） */
    public static int DEFAULTTIMEOUT = 30;

    /** 工作台等请求的连接超时（秒）；有缓存时调用方临时调成 10，结束后改回 30 */
    public static int CONNECTTIMEOUT = 30;

    /**
     * 读取偏好里的服务器地址，没有时用默认地址，并保证以 "/" 结尾。
     */
    public static String readServerUrl() {
        String url = ZSPTool.getString("baseUrl");
        if (ZDataTool.isNullString(url)) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
