package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal log event (com.android.billingclient:billing, which no
 * registry here serves), under the internal name the app's code uses: the event that the billing
 * logger hands to the transport.
 */
public final class zzji {
}
