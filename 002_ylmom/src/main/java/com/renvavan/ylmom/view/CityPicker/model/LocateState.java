/*
 * Holds three int constants naming the states of a location lookup.
 */
package com.renvavan.ylmom.view.CityPicker.model;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
