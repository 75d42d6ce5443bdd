package com.quaridor.Doctor.libs.imgPicker.bean;

import java.io.Serializable;

/**
 * 图片选择器里的一张图片；选择结果以 ArrayList&lt;ImageItem&gt; 放在 Intent 里返回，所以可序列化。
 */
public class ImageItem implements Serializable {

    /** 图片文件的绝对路径 */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
