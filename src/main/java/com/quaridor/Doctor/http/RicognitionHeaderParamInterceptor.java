/*
 * Rewrites the headers of every request before sending it. User-Agent is replaced with an escaped
 * copy of the system agent, and an APPCODE Authorization header and a JSON Content-Type header are
 * added.
 */
package com.quaridor.Doctor.http;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.utils.ZLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RicognitionHeaderParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request_null = null;
        try {
            Request request = chain.request();
            request.url().url().getPath();
            Headers.Builder builder = request.headers()
                    .newBuilder();
            // removeAll followed by add replaces any existing User-Agent, while Authorization and
            // Content-Type are added alongside any values already present.
            builder.removeAll("User-Agent");
            builder.add("User-Agent", getUserAgent());
            builder.add("Authorization", "APPCODE " + Constant.RICOGNITION_APPCODE);
            builder.add("Content-Type", "application/json; charset=UTF-8");
            Headers headers = builder.build();

            request_null = request.newBuilder()
                    .headers(headers).build();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        // Any exception while building the headers leaves the request unsent and returns null.
        if (request_null == null) {
            return null;
        }

        //The server returns the result
        return chain.proceed(request_null);
    }

    private static String getUserAgent() {
        StringBuffer sb = new StringBuffer();
        String userAgent = System.getProperty("http.agent");
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
