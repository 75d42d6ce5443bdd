package com.quaridor.Doctor.model.entity;

/**
 * 上传文件的结果。absolutePath 为完整地址（显示用），relativePath 为服务器上的相对路径（提交用）。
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
