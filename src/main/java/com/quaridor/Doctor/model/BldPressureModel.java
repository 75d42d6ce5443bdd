/*
 * Declares no members, so it offers only what BaseModel provides.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseModel;

public class BldPressureModel extends BaseModel {
}
