/*
 * Adds no methods, so implementers need only what BaseView declares.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;

public interface SectorCacheView extends BaseView {
}
