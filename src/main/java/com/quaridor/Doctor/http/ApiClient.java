package com.quaridor.Doctor.http;

import com.quaridor.Doctor.ApiService;
import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址为 AppConfig.API_SERVER_URL；请求头带登录时保存的 token（"Authorization"），
 * LoginInterceptor 处理 token 失效。
 */
public class ApiClient {
    private static volatile ApiClient sInstance;
    /** 各客户端共用连接池和线程池 */
    private static final OkHttpClient sBaseClient = new OkHttpClient();

    private final String mBaseUrl;
    private final ApiService mApiService;

    private ApiClient(String baseUrl) {
        mBaseUrl = baseUrl;
        mApiService = create(baseUrl, serverClient(AppConfig.DEFAULTTIMEOUT));
    }

    /**
     * 服务器地址变了（重新读取了 baseUrl）时重建。
     */
    public static ApiClient getInstance() {
        String baseUrl = AppConfig.API_SERVER_URL;
        ApiClient client = sInstance;
        if (client == null || !client.mBaseUrl.equals(baseUrl)) {
            synchronized (ApiClient.class) {
                client = sInstance;
                if (client == null || !client.mBaseUrl.equals(baseUrl)) {
                    client = new ApiClient(baseUrl);
                    sInstance = client;
                }
            }
        }
        return client;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * 按当前的 AppConfig.CONNECTTIMEOUT 新建的服务：工作台等请求在有缓存时把超时调短，尽快改用缓存。
     */
    public static ApiService getMuService() {
        return create(AppConfig.API_SERVER_URL, serverClient(AppConfig.CONNECTTIMEOUT));
    }

    /**
     * 其他地址的服务（身份证识别），请求头由 RicognitionHeaderParamInterceptor 设置。
     */
    public ApiService getMuService(String baseUrl) {
        OkHttpClient client = sBaseClient.newBuilder()
                .connectTimeout(AppConfig.DEFAULTTIMEOUT, TimeUnit.SECONDS)
                .readTimeout(AppConfig.DEFAULTTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.DEFAULTTIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new RicognitionHeaderParamInterceptor())
                .build();
        return create(baseUrl, client);
    }

    private static OkHttpClient serverClient(int timeoutSeconds) {
        return sBaseClient.newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = ZSPTool.getString("user_token");
                    if (!ZDataTool.isNullString(token) && request.header("Authorization") == null) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new LoginInterceptor())
                .addInterceptor(new NoNetworkInterceptor())
                .build();
    }

    private static ApiService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
