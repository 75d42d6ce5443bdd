/*
 * Adapts BloodSpecSubEntity for a sectioned list: one constructor builds a header row with only a
 * title, the other a content row holding an entry.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BloodSectionSpecEntity extends SectionEntity<BloodSpecSubEntity> {
    public BloodSectionSpecEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BloodSectionSpecEntity(BloodSpecSubEntity t) {
        super(t);
    }
}
