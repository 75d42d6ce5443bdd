package com.quaridor.Doctor.event;

/**
 * 退出院外模式，回到院内。
 */
public class LeaveWN {
}
