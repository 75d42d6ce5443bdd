/*
 * Adds two fragment visibility event codes, 20 and 21, to the subscription lifecycle codes.
 */
package com.quaridor.Doctor.base.subscriptionlifecycle;

public interface FragmentSubscriptionManager extends SubscriptionManager {
    int onUserVisibleHint = 20;
    int onUserUnVisibleHint = 21;
}
