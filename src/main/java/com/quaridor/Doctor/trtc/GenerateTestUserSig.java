/*
 * Builds a signed, time-limited ticket for a user id: it signs four fields, puts them and the
 * signature into a JSON document, then compresses and encodes it. genTestUserSig fixes the app id,
 * lifetime and key; genTLSSignature does the work and returns an empty string instead of throwing
 * on any failure.
 */
package com.quaridor.Doctor.trtc;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 生成音视频通话进房用的 UserSig(测试用,正式环境应由服务端签发)。
 * <p>
 * 签名:对 identifier、sdkappid、time、expire 四个字段做 HMAC-SHA256(密钥为 SECRETKEY),
 * 与字段一起组成 JSON,deflate 压缩后做 base64url('+'→'*','/'→'-','='→'_')。
 * <p>
 * 代码里没有给出 SDKAppID 和密钥:TRTCBaseCamera2Activity 进房时 sdkAppId 写的是占位 0,
 * 这里同样取 0,密钥留空。密钥为空时无法签名,返回空串。
 */
public class GenerateTestUserSig {

    /** 腾讯云提供的 SDKAppID(占位,与 TRTCBaseCamera2Activity 中的 trtcParams.sdkAppId 一致) */
    public static final int SDKAPPID = 0;

    /** 签名有效期:7 天(秒) */
    private static final int EXPIRETIME = 604800;

    /** 计算签名用的密钥(未给出,留空) */
    public static final String SECRETKEY = "";

    /**
     * @param userId 当前用户 id
     * @return UserSig;没有密钥时为空串
     */
    public static String genTestUserSig(String userId) {
        return genTLSSignature(SDKAPPID, userId, EXPIRETIME, SECRETKEY);
    }

    private static String genTLSSignature(long sdkAppId, String userId, long expire, String secretKey) {
        // An empty or null key, or a null user id, ends here before any crypto class is touched;
        // an empty user id still goes on to be signed.
        if (TextUtils.isEmpty(secretKey) || userId == null) {
            return "";
        }
        // Seconds, not milliseconds; the same value goes into both the signed text and TLS.time,
        // so the two always agree.
        long currTime = System.currentTimeMillis() / 1000;
        try {
            String sig = hmacSha256(sdkAppId, userId, currTime, expire, secretKey);
            JSONObject doc = new JSONObject();
            doc.put("TLS.ver", "2.0");
            doc.put("TLS.identifier", userId);
            doc.put("TLS.sdkappid", sdkAppId);
            doc.put("TLS.expire", expire);
            doc.put("TLS.time", currTime);
            doc.put("TLS.sig", sig);
            return base64Url(deflate(doc.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (JSONException | GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String hmacSha256(long sdkAppId, String userId, long currTime, long expire, String secretKey)
            throws GeneralSecurityException {
        // The field order and the newline after each line are part of the signed bytes; reordering
        // the fields or dropping a newline gives a different signature.
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + currTime + "\n"
                + "TLS.expire:" + expire + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] sig = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the base64 signature on one line, so the JSON string holds no line breaks.
        return Base64.encodeToString(sig, Base64.NO_WRAP);
    }

    private static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Each deflate call fills at most the 1024-byte buffer and returns the count written;
        // looping until finished collects output longer than one buffer.
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        // end frees the native zlib memory that the Deflater holds outside the Java heap.
        deflater.end();
        return out.toByteArray();
    }

    private static String base64Url(byte[] data) {
        String s = Base64.encodeToString(data, Base64.NO_WRAP);
        return s.replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
