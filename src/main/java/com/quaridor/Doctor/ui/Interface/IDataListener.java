/*
 * Generic one-method callback that hands back a value of type T.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IDataListener<T> {

    void getData(T data);
}
