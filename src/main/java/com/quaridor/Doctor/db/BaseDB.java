/*
 * Common DBFlow BaseModel parent for database rows such as AddPatientTab.
 */
package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseDB extends BaseModel {
}
