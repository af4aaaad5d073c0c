// Stand-in for the ad service's initialization status (see MobileAds).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
