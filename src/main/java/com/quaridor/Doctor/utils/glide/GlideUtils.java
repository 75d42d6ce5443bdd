/*
 * Builder that collects shape, corner radius and error drawable through chained setters and turns
 * them into Glide RequestOptions in loadOptions. The setters only store values, so they may be
 * called in any order, and nothing takes effect until loadOptions runs.
 */
package com.quaridor.Doctor.utils.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

/**
 * 生成 Glide 加载选项，如
 * new GlideUtils().setType(GlideUtils.Type.Round).setRound(10).errorPic(R.drawable.no_img).loadOptions(context)
 */
public class GlideUtils {

    /**
     * 图片形状
     */
    public enum Type {
        /** 原图 */
        Normal,
        /** 圆角 */
        Round
    }

    private Type mType = Type.Normal;
    private int mRoundDp;
    private int mErrorRes;

    public GlideUtils setType(Type type) {
        mType = type;
        return this;
    }

    /**
     * 圆角半径（dp）
     */
    public GlideUtils setRound(int roundDp) {
        mRoundDp = roundDp;
        return this;
    }

    /**
     * 加载失败时显示的图片
     */
    public GlideUtils errorPic(int errorRes) {
        mErrorRes = errorRes;
        return this;
    }

    public RequestOptions loadOptions(Context context) {
        RequestOptions options = new RequestOptions();
        // Rounding is added only when the shape is Round and the radius is positive; a radius of
        // zero or less gives plain options even for Round.
        if (mType == Type.Round && mRoundDp > 0) {
            options = options.transform(new GlideRoundTransform(context, mRoundDp));
        }
        // Zero means no error drawable, because 0 is never a valid Android resource id.
        if (mErrorRes != 0) {
            options = options.error(mErrorRes);
        }
        return options;
    }
}
