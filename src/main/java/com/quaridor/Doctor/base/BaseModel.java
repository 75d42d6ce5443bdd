/*
 * Gives model subclasses the ApiService held by the ApiClient singleton.
 */
package com.quaridor.Doctor.base;

import com.quaridor.Doctor.ApiService;
import com.quaridor.Doctor.http.ApiClient;

/**
 * Model层
 */
public class BaseModel {
    protected ApiService getApiService() {
        return ApiClient.getInstance().getApiService();
    }

}
