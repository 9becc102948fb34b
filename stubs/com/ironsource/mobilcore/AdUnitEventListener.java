/*
 * Stand-in for the MobileCore ad SDK, which can't be had here: the ad unit listener type, which the
 * project only holds in its settings.
 */
package com.ironsource.mobilcore;

public interface AdUnitEventListener {
}
