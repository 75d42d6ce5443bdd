/*
 * Glide bitmap transformation that centre-crops the image to the requested size, then redraws it
 * through a shader onto a pooled ARGB_8888 bitmap clipped to a rounded rectangle. The radius is
 * converted from dp to pixels once, in the constructor. equals, hashCode and updateDiskCacheKey
 * all depend on that pixel value, so Glide treats two instances with the same radius as the same
 * transformation in its memory and disk caches.
 */
package com.quaridor.Doctor.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再把四角裁成半径 radius dp 的圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.quaridor.Doctor.utils.glide.GlideRoundTransform";
    private final float mRadiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // The dp value is multiplied by the screen density; for example, 10 dp on a density 3.0
        // screen gives a 30 px corner radius.
        mRadiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output comes from Glide's pool at the cropped size, and ARGB_8888 keeps an alpha
        // channel so the corners outside the rounded rectangle stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadiusPx, mRadiusPx, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(mRadiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The key is the class id followed by the radius as a 4-byte big-endian float, so a
        // different radius gives a different disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadiusPx).array());
    }
}
