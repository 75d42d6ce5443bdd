/*
 * Passes each request on with a copy of its own headers, so it reaches the server unchanged.
 */
package com.quaridor.Doctor.http;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetworkInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request_null = null;
        try {
            Request request = chain.request();
            Headers headers = request.headers()
                    .newBuilder()
                    .build();

            request_null = request.newBuilder()
                    .headers(headers).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the rebuild threw, null is returned in place of a response and the request is never
        // sent.
        if (request_null == null) {
            return null;
        }
        //The server returns the result
        return chain.proceed(request_null);
    }
}
