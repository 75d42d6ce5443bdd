/*
 * Holds only the relative path of the update package, so callers must add a prefix to form a full
 * location.
 */
package com.quaridor.Doctor.model.entity;

/**
 * G35 终端系统更新（getSystem）：system_url 是更新包相对 upload/ 的路径。
 */
public class G35SystemEntity {

    private String system_url;

    public String getSystem_url() {
        return system_url;
    }
}
