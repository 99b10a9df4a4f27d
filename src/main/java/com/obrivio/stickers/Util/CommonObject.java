/*
 * Shows ads, gates moves to the next screen behind them, and checks network and storage
 * permission. The interstitial and rewarded flows show a non-cancellable progress dialog held in a
 * static field, load an ad, and start the caller's Intent from whichever callback ends the chain.
 * On failure, interstitials fall back to the other network and the rewarded flow falls back to
 * interstitials. Banner and native helpers fill the caller's CardView containers, and when
 * alternation is selected, static 0/1 toggles pick which network goes first on each call. Ad unit
 * IDs come from DataProccessor keys; the stored value "defValue" means nothing is saved, so a
 * bundled string resource is used instead.
 */
package com.obrivio.stickers.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obrivio.stickers.R;
import com.obrivio.stickers.activity.GetStartActivity;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Holds only static members, so it is used without instances and its fields act as process-wide
 * state shared by every activity that calls it.
 */
public class CommonObject {

    public static boolean isdownloadFromDetail;
    /**
     * Request code sent with the storage permission request; the grant result comes back to the
     * calling activity's onRequestPermissionsResult under this value.
     */
    public static final int PERMISSION_REQUEST_CODE = 2;
    private static final String TAG = "TAG";
    public static int total;
    /**
     * The Google rewarded video instance, kept static so the listener set in showRewardAds can
     * show it once it has loaded.
     */
    public static com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    /**
     * Set false when a rewarded flow starts and true only by onRewardedVideoCompleted; the close
     * callback reads it to decide whether to navigate.
     */
    public static boolean isComplte;
    public static boolean isLoaded =true;
    /**
     * Shared by the interstitial and rewarded flows: each call replaces it, and the ad callbacks
     * dismiss whichever dialog the field holds when they fire, not necessarily the one created
     * alongside them.
     */
    public static ProgressDialog progressDialog;
    private static RewardedVideoAd fRewardedVideoAd;
    /**
     * This selects how ad callbacks start the next screen: for a result under the given request
     * code, or as a plain start. Either way they dismiss the dialog first.
     */
    public static boolean isAdsForReward = false;
    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports connected. A
     * null NetworkInfo for an absent transport is skipped, and false comes back only when none of
     * the three is connected.
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }
        // The default network check catches a connected network of any other type that the two
        // transport checks above do not cover.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted; this check never prompts the user,
     * requestPermission does that.
     */
    public static boolean checkPermission(Activity context) {
        if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The call returns at once; the user's answer arrives later and asynchronously in the
     * activity's onRequestPermissionsResult, tagged with PERMISSION_REQUEST_CODE.
     */
    public static void requestPermission(Activity context) {
        ActivityCompat.requestPermissions(context,
                new String[]{WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Toggle for interstitial alternation: 0 means the next alternated interstitial tries the
     * com.facebook.ads SDK first, and 1 means Google first.
     */
    private static int adInterAlter;
    /**
     * Separate toggle with the same 0/1 meaning for banners, so banner turns and interstitial
     * turns do not shift each other.
     */
    private static int adBannerAlter;
    /**
     * Shows an interstitial before moving to intent; addPack is the request code used when
     * isAdsForReward is set. The dialog is up before any ad loads, and every terminal callback in
     * either chain dismisses it and starts intent, so navigation follows either the ad being
     * closed or both networks failing.
     */
    public static void showInterAds(final Activity mContext, final Intent intent, final int addPack) {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(mContext.getResources()
                .getDrawable(R.drawable.process_animation));
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Showing Ads ...");
        // It cannot be cancelled, so the user waits until an ad callback dismisses it and starts
        // the next activity.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String str = DataProccessor.getStr("AdType");
        // The stored ad type is overridden: always alternate between networks
        str = "fa";
        if (str.equalsIgnoreCase("defValue"))
            str = "fb";
        if (str.equalsIgnoreCase("fb")) {
            ShowInterFB(mContext, intent, addPack);
        } else if (str.equalsIgnoreCase("ad") ) {
            ShowInterAd(mContext, intent, addPack);

        }else  if ( str.equalsIgnoreCase("fa")) {
            LoadInterAlterNativ(mContext, intent, addPack);
        }

    }

    /**
     * Flips adInterAlter on every call so consecutive interstitials start on different networks.
     * With the toggle at 0 it sets 1 and tries the com.facebook.ads SDK first; on the next call it
     * sets 0 and tries Google first. Whichever is chosen still falls back to the other on failure.
     */
    private static void LoadInterAlterNativ(Activity mContext, Intent intent, int addPack) {

        Log.d(TAG, "VRVRVR:: "+adAlter);
        if(adInterAlter==0){
            adInterAlter=1;
            ShowInterFB(mContext, intent,  addPack);
        }else {
            adInterAlter=0;
            ShowInterAd(mContext, intent, addPack);
        }
    }


    /**
     * Tries a Google interstitial first and, only if it fails to load, a com.facebook.ads
     * interstitial. Closing either ad, or the second failure, ends the chain by dismissing the
     * dialog and starting intent.
     */
    private static void ShowInterAd(Activity mContext, final Intent intent, final int addPack) {
        final InterstitialAd interstitialAd = new InterstitialAd(mContext);

        String strAd;
        // Without a stored "interstialId" the bundled ad_unit_id string is used as the unit ID.
        if(DataProccessor.getStr("interstialId").equals("defValue"))
            strAd = mContext.getString(R.string.ad_unit_id);
        else
            strAd = DataProccessor.getStr("interstialId");

        Log.d(TAG, "INterail id:: " + strAd);

        interstitialAd.setAdUnitId(strAd);
        // The listed test devices receive test ads from this request; any other device gets live
        // ads.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());
        interstitialAd.setAdListener(new AdListener() {
            // Shows the ad the moment it loads and only changes the dialog text; the dialog stays
            // up behind the ad until onAdClosed dismisses it.
            public void onAdLoaded() {
                Log.d(TAG + ":: ", "onAdLoaded");
                interstitialAd.show();
                progressDialog.setMessage("Getting Data...");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG + ":: ", "onAdClosed");

                // In reward mode the caller expects a result under addPack, so the activity is
                // started for a result. Otherwise it is a plain start. The dialog is dismissed
                // on both paths.
                if (isAdsForReward) {
                    progressDialog.dismiss();
                    mContext.startActivityForResult(intent, addPack);
                }else {
                    progressDialog.dismiss();
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG + ":: ", "onAdFailedToLoad" + i);

                String strAd;
                if(DataProccessor.getStr("fbPlacementIDInterstitial").equals("defValue"))
                    strAd = mContext.getString(R.string.fb_inter);
                else
                    strAd = DataProccessor.getStr("fbPlacementIDInterstitial");

                final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, strAd);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    // Dismissing the fallback ad ends the flow the same way as closing the Google
                    // one.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");

                        if (isAdsForReward) {
                            progressDialog.dismiss();
                            mContext.startActivityForResult(intent, addPack);
                        }else {
                            progressDialog.dismiss();
                            mContext.startActivity(intent);
                        }
                    }

                    // A second failure makes no further attempt; it navigates at once, so the user
                    // is not held behind the non-cancellable dialog.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());


                        if (isAdsForReward) {
                            progressDialog.dismiss();
                            mContext.startActivityForResult(intent, addPack);
                        }else {
                            progressDialog.dismiss();
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        // Show the ad
                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                });
                // The load starts only after the listener is attached, so every callback above is
                // in place before any can fire.
                interstitialAd.loadAd();
            }
        });
    }



    /**
     * ShowInterAd with the order reversed: the com.facebook.ads interstitial is tried first and
     * Google only after onError. The first ad being closed, or the Google failure, starts intent.
     */
    private static void ShowInterFB(final Activity mContext, final Intent intent, final int addPack) {
        String strAd;
        if(DataProccessor.getStr("fbPlacementIDInterstitial").equals("defValue"))
            strAd = mContext.getString(R.string.fb_inter);
        else
            strAd = DataProccessor.getStr("fbPlacementIDInterstitial");

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, strAd);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // This is the normal end of the chain, once the user closes the first network's ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                if (isAdsForReward) {
                    progressDialog.dismiss();
                    mContext.startActivityForResult(intent, addPack);
                }else {
                    progressDialog.dismiss();
                    mContext.startActivity(intent);
                }
            }

            // Fallback to Google: a new interstitial using the stored "interstialId" or the
            // bundled ad_unit_id.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                final InterstitialAd interstitialAd = new InterstitialAd(mContext);

                String strAd;
                if(DataProccessor.getStr("interstialId").equals("defValue"))
                    strAd = mContext.getString(R.string.ad_unit_id);
                else
                    strAd = DataProccessor.getStr("interstialId");

                Log.d(TAG, "INterail id:: " + strAd);

                interstitialAd.setAdUnitId(strAd);
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());
                interstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        Log.d(TAG + ":: ", "onAdLoaded");
                        interstitialAd.show();
                        progressDialog.setMessage("Getting Data...");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d(TAG + ":: ", "onAdClosed");
                        if (isAdsForReward) {
                            progressDialog.dismiss();
                            mContext.startActivityForResult(intent, addPack);
                        }else {
                            progressDialog.dismiss();
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.d(TAG + ":: ", "onAdFailedToLoad" + i);
                        if (isAdsForReward) {
                            progressDialog.dismiss();
                            mContext.startActivityForResult(intent, addPack);
                        }else {
                            progressDialog.dismiss();
                            mContext.startActivity(intent);
                        }
                    }
                });


            }

            // Shown as soon as it is loaded; unlike the Google path, the dialog message is not
            // changed here.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Toggle for LoadNativ alternation, independent of the banner and interstitial toggles: 0
     * means the native ad is tried first, and 1 means the Google banner first.
     */
    private static int adAlter;
    /**
     * Fills adContainer only when "isAdmobBanner1Shown" is stored as "true" in any letter case;
     * otherwise the container is left untouched. The stored "AdType" picks the network: a missing
     * value counts as "fb", and any value other than "fb", "ad" or "fa" shows nothing.
     */
    public static void showBannerAds(final Activity mContext, final CardView adContainer) {
        if (DataProccessor.getStr("isAdmobBanner1Shown").equalsIgnoreCase("true")) {
            String str = DataProccessor.getStr("AdType");
            if (str.equalsIgnoreCase("defValue"))
                str = "fb";
            if (str.equalsIgnoreCase("fb"))
                ShowBannerFB(mContext, adContainer);
            else if (str.equalsIgnoreCase("ad"))
                ShowBannerAd(mContext, adContainer);
            else if (str.equalsIgnoreCase("fa"))
                ShowBannerAlterNativ(mContext, adContainer);

        }

    }


    /**
     * Flips adBannerAlter so successive banners alternate: at 0 it tries com.facebook.ads first
     * and sets 1, and at 1 it tries Google first and sets 0.
     */
    private static void ShowBannerAlterNativ(Activity mContext, CardView adContainer) {

        Log.d(TAG, "VRVRVR:: "+adAlter);
        if(adBannerAlter==0){
            adBannerAlter=1;
            ShowBannerFB(mContext, adContainer);
        }else {
            adBannerAlter=0;
            ShowBannerAd(mContext, adContainer);
        }

    }

    /**
     * Loads a Google LARGE_BANNER and, only if that fails, a com.facebook.ads 50dp-high banner. A
     * second failure is just logged and the container keeps whatever it already held.
     */
    private static void ShowBannerAd(final Activity mContext, final CardView adContainer) {
        String strBaner;
        if(DataProccessor.getStr("admob_banner_id").equals("defValue"))
            strBaner = mContext.getString(R.string.bannerid);
        else
            strBaner = DataProccessor.getStr("admob_banner_id");

        Log.d(TAG, "BANNER id:: " + strBaner);

        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(strBaner);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
                // Clearing first keeps exactly one ad view in the container, even when an earlier
                // banner is still in it.
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "Faild to load" + errorCode);

                String strBaner;
                if(DataProccessor.getStr("fbPlacementIDBanner").equals("defValue"))
                    strBaner = mContext.getString(R.string.fb_banner);
                else
                    strBaner = DataProccessor.getStr("fbPlacementIDBanner");

                // This adView shadows the outer one, so the callbacks below add the
                // com.facebook.ads view, not the Google view that failed.
                final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, strBaner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView.loadAd();
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d(TAG, "FAD Error:: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "-----id" + ad.getPlacementId());
                    }
                });
            }
        });
        // The request is sent after the listener is set, so both onAdLoaded and onAdFailedToLoad
        // reach it.
        adView.loadAd(new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());
    }


    /**
     * ShowBannerAd reversed: the com.facebook.ads banner is tried first, the Google LARGE_BANNER
     * only after onError, and a Google failure is only logged.
     */
    private static void ShowBannerFB(final Activity mContext, final CardView adContainer) {

        String strBaner;
        if(DataProccessor.getStr("fbPlacementIDBanner").equals("defValue"))
            strBaner = mContext.getString(R.string.fb_banner);
        else
            strBaner = DataProccessor.getStr("fbPlacementIDBanner");

        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, strBaner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "FAD Error:: " + adError.getErrorMessage()+" Code:: "+adError.getErrorCode());

                String strBaner;
                if(DataProccessor.getStr("admob_banner_id").equals("defValue"))
                    strBaner = mContext.getString(R.string.bannerid);
                else
                    strBaner = DataProccessor.getStr("admob_banner_id");

                Log.d(TAG, "BANNER id:: " + strBaner);

                // This Google adView shadows the com.facebook.ads one, so its callbacks add the
                // Google view to the container.
                final AdView adView = new AdView(mContext);
                adView.setAdUnitId(strBaner);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d(TAG, "onAdLoaded");
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d(TAG, "Faild to load" + errorCode);
                    }
                });
                adView.loadAd(new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is cleared before adding, so only this banner remains in it.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "-----id" + ad.getPlacementId());
            }
        });
    }






    /**
     * Chooses between a Google banner in adContainer and the preloaded com.facebook.ads native ad
     * laid out in nativeAdContainer; view is the layout holding the native ad's child views. When
     * "isAdmobBanner1Shown" is not "true", both containers are hidden and no ad is loaded.
     */
    public static void LoadNativ(View view, Activity mContext, CardView adContainer, CardView nativeAdContainer) {
        if (DataProccessor.getStr("isAdmobBanner1Shown").equalsIgnoreCase("true")) {
            String str = DataProccessor.getStr("AdType");
            // The stored ad type is overridden: always alternate between networks
            str = "fa";
            if (str.equalsIgnoreCase("defValue"))
                str = "fb";
            if (str.equalsIgnoreCase("fb")) {
                LoadNativForFB(view,mContext,adContainer,nativeAdContainer);
            }else if (str.equalsIgnoreCase("ad")) {
                LoadNativForAD(view,mContext,adContainer,nativeAdContainer);
            }else  if ( str.equalsIgnoreCase("fa")) {
                LoadNativAlterNativ(view,mContext,adContainer,nativeAdContainer);
            }

        }else {
            adContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flips adAlter on each call: at 0 it sets 1 and tries the native ad first, and at 1 it sets 0
     * and tries the Google banner first. For example, three calls in a row go native, Google,
     * native.
     */
    private static void LoadNativAlterNativ(View view, Activity mContext, CardView adContainer, CardView nativeAdContainer) {

        Log.d(TAG, "VRVRVR:: "+adAlter);
        if(adAlter==0){
            adAlter=1;
            LoadNativForFB(view,mContext,adContainer,nativeAdContainer);
        }else {
            adAlter=0;
            LoadNativForAD(view,mContext,adContainer,nativeAdContainer);
        }
    }

    /**
     * Shows adContainer at once, hides the native slot, then loads a Google LARGE_BANNER into
     * adContainer. If the banner fails, it switches to the native slot when
     * GetStartActivity.nativeAd has loaded, and hides both slots when it has not.
     */
    private static void LoadNativForAD(View view, Activity mContext, CardView adContainer, CardView nativeAdContainer) {
        Log.d(TAG, "VRVRVR:: Admob load");
        adContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);

        String strBaner;
        if(DataProccessor.getStr("admob_banner_id").equals("defValue"))
            strBaner = mContext.getString(R.string.bannerid);
        else
            strBaner = DataProccessor.getStr("admob_banner_id");

        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(strBaner);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "VRVRVR:: admon not load show fb nativ");

                adContainer.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);

                // GetStartActivity.nativeAd is read directly and never loaded here, so it must
                // already be assigned by the time this callback runs.
                if (GetStartActivity.nativeAd.isAdLoaded()) {
                    // view must contain all seven of these IDs; findViewById returns null for a
                    // missing one, and the setText calls below then throw.
                    AdIconView iconView = view.findViewById(R.id.adIconView);
                    TextView nativeAdTitle = view.findViewById(R.id.tvAdTitle);
                    TextView nativeAdBody = view.findViewById(R.id.tvAdBody);
                    Button nativeAdCallToAction = view.findViewById(R.id.btnCTA);
                    LinearLayout adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
                    MediaView nativeAdMedia = view.findViewById(R.id.mediaView);
                    TextView sponsored_label = view.findViewById(R.id.sponsored_label);

                    nativeAdTitle.setText(GetStartActivity.nativeAd.getAdvertiserName());
                    nativeAdBody.setText(GetStartActivity.nativeAd.getAdBodyText());
                    nativeAdCallToAction.setText(GetStartActivity.nativeAd.getAdCallToAction());
                    sponsored_label.setText(GetStartActivity.nativeAd.getSponsoredTranslation());

                    // Add the AdChoices icon
                    adChoicesContainer.removeAllViews();
                    AdChoicesView adChoicesView = new AdChoicesView(mContext, GetStartActivity.nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    // Register the CTA button and media view to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);

                    // Binds the ad to view: the SDK draws its media and icon into nativeAdMedia
                    // and iconView, and only the CTA button and media view respond to clicks.
                    GetStartActivity.nativeAd.registerViewForInteraction(view, nativeAdMedia, iconView, clickableViews);
                } else {
                    // With no loaded native ad, both slots end up hidden, because adContainer was
                    // already set to GONE above.
                    nativeAdContainer.setVisibility(View.GONE);
                }


            }
        });
        adView.loadAd(new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());

    }

    /**
     * Uses the native ad that GetStartActivity already loaded; no request for it is made here. If
     * that ad has not loaded, a Google LARGE_BANNER is requested instead, and if the banner also
     * fails, adContainer is hidden too, leaving no ad space.
     */
    private static void LoadNativForFB(final View view, final Activity mContext, final CardView adContainer, final CardView nativeAdContainer) {
        if (GetStartActivity.nativeAd.isAdLoaded()) {
            Log.d(TAG, "VRVRVR:: Fb Nativ load");
            adContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.VISIBLE);

            AdIconView iconView = view.findViewById(R.id.adIconView);
            TextView nativeAdTitle = view.findViewById(R.id.tvAdTitle);
            TextView nativeAdBody = view.findViewById(R.id.tvAdBody);
            Button nativeAdCallToAction = view.findViewById(R.id.btnCTA);
            LinearLayout adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            MediaView nativeAdMedia = view.findViewById(R.id.mediaView);
            TextView sponsored_label = view.findViewById(R.id.sponsored_label);

            nativeAdTitle.setText(GetStartActivity.nativeAd.getAdvertiserName());
            nativeAdBody.setText(GetStartActivity.nativeAd.getAdBodyText());
            nativeAdCallToAction.setText(GetStartActivity.nativeAd.getAdCallToAction());
            sponsored_label.setText(GetStartActivity.nativeAd.getSponsoredTranslation());

            // Add the AdChoices icon
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(mContext, GetStartActivity.nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            // Register the CTA button and media view to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);

            GetStartActivity.nativeAd.registerViewForInteraction(view, nativeAdMedia, iconView, clickableViews);
        } else {
            Log.d(TAG, "VRVRVR:: Fb Nativ not load show admob");
            // The banner slot is made visible before loading so the ad appears in place;
            // onAdFailedToLoad hides it again.
            adContainer.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);

            String strBaner;
            if(DataProccessor.getStr("admob_banner_id").equals("defValue"))
                strBaner = mContext.getString(R.string.bannerid);
            else
                strBaner = DataProccessor.getStr("admob_banner_id");

            final AdView adView = new AdView(mContext);
            adView.setAdUnitId(strBaner);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adContainer.setVisibility(View.GONE);
                }
            });
            adView.loadAd(new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build());
        }
    }


    /**
     * Plays a rewarded video and starts intent for a result under addPack only when the video was
     * watched to the end; closing it early leaves the user on the current screen. If the video
     * fails to load, the flow passes to showInterAds instead.
     */
    public static void showRewardAds( final Activity mContext, final Intent intent, final int addPack) {
        // Reset on each run so that completing an earlier video cannot unlock this one.
        isComplte = false;

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(mContext.getResources()
                .getDrawable(R.drawable.process_animation));
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Showing Ads ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // getRewardedVideoAdInstance returns the SDK's single shared instance, so each call
        // replaces the listener on that same object.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        String strReward;

        // A stored value of "defValue" means no remote ID has been saved, so the bundled resource
        // ID is used.
        if(DataProccessor.getStr("reward").equals("defValue"))
            strReward = mContext.getResources().getString(R.string.ads_reward_id);
        else
            strReward = DataProccessor.getStr("reward");

        rewardedVideoAd.loadAd(strReward,
                new AdRequest.Builder().addTestDevice("70B880F4E66892B7F18B1A70F460B620").addTestDevice("BC99ED388B603424E398C39186D71214").addTestDevice("3676D01805787561168B9F5539AF7428").addTestDevice("0EFAEA76693E96FCF59A428C7D1A4293").build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The dialog goes away before the video shows, unlike the interstitial flow, where
                // it stays up until the ad closes.
                progressDialog.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Only onRewardedVideoCompleted sets isComplte, so an early close skips navigation
                // entirely; the dialog is already gone by then.
                if (isComplte) {
                    mContext.startActivityForResult(intent, addPack);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward amount is only logged; completion, not this callback, decides whether
                // to navigate.
                Log.d(TAG, "REwroded:: " + rewardItem.getAmount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // This dialog is dismissed first because showInterAds creates and shows its own.
                // That fallback starts intent for a result only when isAdsForReward is true,
                // otherwise as a plain start, and it navigates whether or not any ad was watched.
                progressDialog.dismiss();
                showInterAds(mContext, intent, addPack);
            }

            @Override
            public void onRewardedVideoCompleted() {
                isComplte = true;
            }

        });

    }


}
