package com.quaridor.Doctor.utils.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理共用的数据
 */
public class Const {
    /**
     * 当前的图片分组
     */
    public static List<PhotoDetailsGroup> groups = new ArrayList<>();
}
