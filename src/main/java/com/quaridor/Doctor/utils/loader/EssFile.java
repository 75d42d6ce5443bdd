/*
 * Value object for one image. Equality and hashing use only the path, while compareTo orders by
 * modification time, newest first, so two different files with the same time compare as 0 although
 * they are not equal. fileSize is public and mutable and plays no part in either.
 */
package com.quaridor.Doctor.utils.loader;

/**
 * 媒体库中的一张图片：路径、大小（字节）、修改时间（毫秒）。
 * 以路径判断相等；排序时新的在前。
 */
public class EssFile implements Comparable<EssFile> {

    private final String filePath;
    private final long fileData;
    public long fileSize;

    public EssFile(String filePath, long fileSize, long fileData) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileData = fileData;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 修改时间，毫秒
     */
    public long getFileData() {
        return fileData;
    }

    @Override
    public int compareTo(EssFile other) {
        // The arguments are swapped so that a larger time sorts earlier: 2000 ms comes before 1000
        // ms.
        return Long.compare(other.fileData, fileData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EssFile)) {
            return false;
        }
        String otherPath = ((EssFile) o).filePath;
        return filePath == null ? otherPath == null : filePath.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return filePath == null ? 0 : filePath.hashCode();
    }
}
