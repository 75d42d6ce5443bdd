package com.quaridor.Doctor.event;

/**
 * 工作台选中位置改变，position 为新位置。
 */
public class UpdateWorkerPosition {
    public int position;

    public UpdateWorkerPosition(int position) {
        this.position = position;
    }
}
