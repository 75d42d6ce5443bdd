// Stand-in for Luban (image compression): Luban.with(context).load(file).ignoreBy(kb).setCompressListener(l).launch()
// scales a large photo down and re-encodes it as JPEG in the app's cache, off the main thread, and reports the file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：不大于 ignoreBy（KB）的文件原样返回；更大的按长边缩到不超过 MAX_SIDE 像素，以 JPEG 质量 QUALITY
 * 写到缓存目录 luban/ 下。压缩在后台线程，回调在主线程。
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final String CACHE_DIR = "luban";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreSizeKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        /** 不大于 size KB 的文件不压缩。 */
        public Builder ignoreBy(int size) {
            this.ignoreSizeKb = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** 开始压缩。 */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File source = file;
            if (listener != null) listener.onStart();
            // Each launch in this stub starts its own thread, whereas Luban runs its compressions
            // one at a time on AsyncTask's serial executor.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(source);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress(File source) throws IOException {
            if (source == null || !source.isFile()) {
                throw new IOException("image file not found: " + source);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // This stub halves the sample until the long side would fall below MAX_SIDE and then
            // rescales to MAX_SIDE. Luban instead picks its sample size from the image's aspect
            // ratio, and it also rotates JPEGs to match their EXIF orientation, which this stub
            // never does.
            while (longSide / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + source);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = MAX_SIDE / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot encode " + target);
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
