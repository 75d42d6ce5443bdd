package com.quaridor.Doctor.event;

/**
 * 已同意隐私协议。
 */
public class AgreePrivacyEvent {
}
