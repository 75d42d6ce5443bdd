package com.quaridor.Doctor.event;

/**
 * 相册图片有变动。
 */
public class PicDetailEvent {
}
