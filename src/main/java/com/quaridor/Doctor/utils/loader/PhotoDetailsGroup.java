/*
 * Plain holder for one month of images: a month label and a mutable list of the files.
 */
package com.quaridor.Doctor.utils.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * 按月分组的图片：time 为月份（如 "2024年05月"），groupList 为该月的图片
 */
public class PhotoDetailsGroup {
    public String time;
    public List<EssFile> groupList = new ArrayList<>();
}
