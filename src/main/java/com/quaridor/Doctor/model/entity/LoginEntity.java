package com.quaridor.Doctor.model.entity;

/**
 * 预留
 */
public class LoginEntity {
}
