// Stand-in for the mobile ads SDK (not served by any registry here): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
}
