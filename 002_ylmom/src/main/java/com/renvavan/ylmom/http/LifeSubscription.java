/*
 * Accepts an RxJava Subscription for the implementer to hold.
 */
package com.renvavan.ylmom.http;

import rx.Subscription;

public interface LifeSubscription {
    void bindSubscription(Subscription subscription);
}
