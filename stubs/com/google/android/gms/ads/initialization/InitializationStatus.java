// Stand-in for the mobile ads SDK (not served by any registry here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
