/*
 * Declares a BaseModel subclass with no members, so all of its behavior is inherited.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseModel;

public class QRCodeModel extends BaseModel {
}
