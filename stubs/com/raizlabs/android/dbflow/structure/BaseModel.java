/*
 * Stand-in for DBFlow 4's BaseModel: a row model that saves, inserts, updates, deletes and checks
 * itself through its table's ModelAdapter (found by FlowManager). It keeps no state of its own.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the row when it exists, else inserts it. True when a row was written. */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    /** Inserts a new row; the generated key is written into the model. Returns the row id or -1. */
    public long insert() {
        return getModelAdapter().insert(this);
    }

    /** Rewrites the row with this model's key. True when a row changed. */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    /** Deletes the row with this model's key. True when a row was deleted. */
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }
}
