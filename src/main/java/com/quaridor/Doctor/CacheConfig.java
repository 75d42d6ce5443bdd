package com.quaridor.Doctor;

/**
 * ZCacheUtil 的缓存键前缀，使用时再拼上医生 id。
 */
public class CacheConfig {
    /** 体温工作台的提醒条数 */
    public static final String worker_temp_count = "worker_temp_count";
    /** 血压工作台的提醒条数 */
    public static final String worker_pre_count = "worker_pre_count";
}
