package prisavan.problem.mathematics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one loaded interstitial shared by every activity; it stays null until a load succeeds and
 * is cleared again when a load fails or once it has been shown.
 */
public class AdsManager {
    static InterstitialAd mInterstitialAd;
    /**
     * Starts at 1 and is raised before each show, so the first reload happens on the second call
     * (count 3), then on every third call after it (6, 9, ...).
     */
    static int interstitialShowCount=1;
    /**
     * Marks every later ad request as child-directed; the configuration applies process-wide to
     * requests made after it is set.
     */
    public static void setupAdMobForKids(Context context) {


        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }




    /**
     * Loads asynchronously; mInterstitialAd is only replaced when the callback runs, so a show
     * right after this call still uses the previous ad or nothing.
     */
    public static void callAdsInter(Context context, String code) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, code, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d("Ads", loadAdError.toString());
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Requests a banner for the given view; the context argument is not used.
     */
    public static void callBannerAds(Context context, AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    /**
     * The context must be an Activity, since show() is given it cast to Activity.
     */
    public static void InterstitialAdShow(Context context) {
        interstitialShowCount++;
        if (mInterstitialAd != null) {
            // A loaded ad is shown only once, so later calls wait for a new load.
            mInterstitialAd.show((Activity) context);
            mInterstitialAd = null;

        }

        // reload a fresh interstitial on every third call
        if(interstitialShowCount%3==0){
            callAdsInter(context,
                    context.getString(R.string.Inter_ads));
        }

    }
}
