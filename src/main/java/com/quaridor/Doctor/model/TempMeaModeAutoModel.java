/*
 * Declares a BaseModel subclass with no members of its own, so everything comes from the base
 * class.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseModel;

public class TempMeaModeAutoModel extends BaseModel {
}
