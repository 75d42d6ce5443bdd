package com.quaridor.Doctor.event;

/**
 * 体温提示对话框关闭，isSure 为是否点了确定。
 */
public class DialogTempHintEvent {
    public boolean isSure;

    public DialogTempHintEvent(boolean isSure) {
        this.isSure = isSure;
    }
}
