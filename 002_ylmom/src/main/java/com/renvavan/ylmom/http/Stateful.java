/*
 * Lets a component receive a state change as an integer code.
 */
package com.renvavan.ylmom.http;

public interface Stateful {
    void setState(int type);
}
