/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.quaridor.Doctor.presenter;

public class SelectPetientPresenter {

}
