package com.quaridor.Doctor.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载时报告进度的响应体：每读一段就回调 ProgressListener.update(已读字节, 总字节, 是否读完)。
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private final ProgressListener mListener;
    private BufferedSource mSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.mResponseBody = responseBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mSource == null) {
            mSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (mListener != null) {
                    mListener.update(totalBytesRead, mResponseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    /**
     * 下载进度和结果
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);

        void onSuccess();

        void onFailure();
    }
}
