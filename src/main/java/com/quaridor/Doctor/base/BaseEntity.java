package com.quaridor.Doctor.base;

/**
 * 接口返回的统一外层：status 为 200 表示成功，message 为提示信息，data 为数据。
 */
public class BaseEntity<T> {
    private int status;
    private String message;
    private T data;

    public BaseEntity() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
