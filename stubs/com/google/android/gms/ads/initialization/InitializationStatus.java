// Stand-in for Google Mobile Ads, which no registry here serves: the status has no members that
// the app reads.
package com.google.android.gms.ads.initialization;

/**
 * Google Mobile Ads declares getAdapterStatusMap here; this stub omits it.
 */
public interface InitializationStatus {
}
