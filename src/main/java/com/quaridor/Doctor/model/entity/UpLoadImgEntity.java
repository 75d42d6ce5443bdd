/*
 * Holds the two paths returned for one uploaded file, one for display and one to submit; both are
 * read-only.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 上传文件的结果。absolutePath 为显示用的地址，relativePath 为服务器上的相对路径（提交用）；调用方都接在服务器地址后使用。
 */
public class UpLoadImgEntity {
    private String absolutePath;
    private String relativePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
