/*
 * Carries the identity-card recognition result code; it is Serializable so it can travel as an
 * Intent extra.
 */
package com.quaridor.Doctor.model.entity;

import java.io.Serializable;

/**
 * 身份证识别服务的返回（不包在 BaseEntity 里）。code 为 0 表示识别成功，整个对象随结果 Intent 返回。
 */
public class RicognitionEntity implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
