// Stand-in for the mobile ads SDK (not served by any registry here): the banner stays empty until a
// banner is loaded, then shows a plain strip of its own colour instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // This stub only paints grey; the SDK fetches an ad.
        setBackgroundColor(Color.LTGRAY);
    }
}
