/*
 * Calls CommonObject's static ad helpers on a started GetStartActivity and checks which intent is
 * started and how the ad cards end up. Ad loads and shows post their answers to the main looper,
 * so every call is followed by idle() before anything is asserted, and the first test checks that
 * nothing happens until then. Tests steer the helpers by writing keys into DataProccessor: an
 * empty id makes that network's load fail, and "isAdmobBanner1Shown" set to "true" enables the
 * banner and native cards. CommonObject.isAdsForReward is static and is reset in tearDown so it
 * cannot leak into the next test.
 */
package com.obrivio.stickers.Util;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrivio.stickers.R;
import com.obrivio.stickers.activity.GetStartActivity;
import com.obrivio.stickers.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CommonObject called as the app's screens call it, on the start screen, which gives DataProccessor
 * its context and loads the native ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonObjectTest {
    /**
     * Rebuilt for each test by setUp, as is next.
     */
    private Activity activity;
    /**
     * The intent handed to the helpers; assertSame checks that this same object is started, not an
     * equal one.
     */
    private Intent next;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        // Lets the start screen's queued work finish, including the load that sets
        // GetStartActivity.nativeAd, which the native-ad tests read.
        idle();
        // Drops intents started while the screen set itself up, so started() sees only what the
        // helper under test starts.
        shadowOf(activity).clearNextStartedActivities();
        next = new Intent(activity, HomeActivity.class);
    }

    @After
    public void tearDown() {
        CommonObject.isAdsForReward = false;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the posted ad answers, until the
        // queue is empty.
        shadowOf(getMainLooper()).idle();
    }

    private Intent started() {
        // Pops the next started intent, or returns null when there is none, so each intent can be
        // seen only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showInterAdsStartsTheIntentOnceTheAdCloses() {
        // The networks take turns, so two calls go through both.
        for (int i = 0; i < 2; i++) {
            CommonObject.showInterAds(activity, next, 5);
            // Nothing starts synchronously, because the load answer is still queued.
            assertNull(started());
            idle();
            // After idle the load succeeds, show() posts the displayed and dismissed callbacks,
            // and the dismissal leads to next being started.
            assertSame(next, started());
            // progressDialog is a static CommonObject field; it must be closed by the time the
            // intent starts.
            assertFalse(CommonObject.progressDialog.isShowing());
        }
    }

    @Test
    public void showInterAdsStartsTheIntentWhenBothNetworksFail() {
        // Empty ids make both networks report no fill, through onError on one and onAdFailedToLoad
        // with ERROR_CODE_NO_FILL on the other, yet the intent must still start.
        DataProccessor.setStr("interstialId", "");
        DataProccessor.setStr("fbPlacementIDInterstitial", "");
        for (int i = 0; i < 2; i++) {
            CommonObject.showInterAds(activity, next, 5);
            idle();
            assertSame(next, started());
            assertFalse(CommonObject.progressDialog.isShowing());
        }
    }

    @Test
    public void showInterAdsForRewardStartsForResult() {
        // With this static flag set, the intent is expected to go through startActivityForResult
        // with the caller's request code.
        CommonObject.isAdsForReward = true;
        CommonObject.showInterAds(activity, next, 5);
        idle();

        // Holds both the intent and the request code, so the 5 passed above can be checked.
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(next, result.intent);
        assertEquals(5, result.requestCode);
        assertFalse(CommonObject.progressDialog.isShowing());
    }

    @Test
    public void showRewardAdsStartsForResultAfterTheVideo() {
        // Request code 7 must come back unchanged once the video flow ends.
        CommonObject.showRewardAds(activity, next, 7);
        idle();

        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(next, result.intent);
        assertEquals(7, result.requestCode);
    }

    @Test
    public void showRewardAdsFallsBackToAnInterstitial() {
        // With no reward id, the helper is expected to fall back to the interstitial path and
        // start next normally.
        DataProccessor.setStr("reward", "");
        CommonObject.showRewardAds(activity, next, 7);
        idle();

        assertSame(next, started());
    }

    @Test
    public void showBannerAdsFillsTheCardOnlyWhenShown() {
        CardView card = new CardView(activity);
        CommonObject.showBannerAds(activity, card);
        idle();
        // Without "isAdmobBanner1Shown" set to "true", the card is left empty.
        assertEquals(0, card.getChildCount());

        DataProccessor.setStr("isAdmobBanner1Shown", "true");
        CommonObject.showBannerAds(activity, card);
        idle();
        // With the flag on, the com.facebook.ads banner loads first and is placed in the card.
        assertTrue(card.getChildAt(0) instanceof com.facebook.ads.AdView);

        DataProccessor.setStr("fbPlacementIDBanner", "");
        CommonObject.showBannerAds(activity, card);
        idle();
        // When that banner's id is empty and its load fails, the card must hold exactly one child,
        // the com.google.android.gms.ads banner, so the failed view is replaced and not added next
        // to it.
        assertEquals(1, card.getChildCount());
        assertTrue(card.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void loadNativHidesBothCardsUnlessShown() {
        View ad = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null);
        CardView admobCard = new CardView(activity);
        CardView nativeCard = new CardView(activity);
        CommonObject.LoadNativ(ad, activity, admobCard, nativeCard);
        idle();

        // Without the flag, both cards are GONE after the load answers.
        assertEquals(View.GONE, admobCard.getVisibility());
        assertEquals(View.GONE, nativeCard.getVisibility());
    }

    @Test
    public void loadNativAlternatesTheNativeAdAndTheAdmobCard() {
        DataProccessor.setStr("isAdmobBanner1Shown", "true");
        View ad = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null);
        CardView admobCard = new CardView(activity);
        CardView nativeCard = new CardView(activity);
        boolean nativeShown = false;
        boolean admobShown = false;
        // Two calls are made because the result alternates; one call alone would show only one of
        // the two cards.
        for (int i = 0; i < 2; i++) {
            CommonObject.LoadNativ(ad, activity, admobCard, nativeCard);
            idle();
            // On each call exactly one card is visible, so the two visibilities must differ.
            assertNotEquals(admobCard.getVisibility(), nativeCard.getVisibility());
            nativeShown |= nativeCard.getVisibility() == View.VISIBLE;
            // The AdMob card only counts when it is visible and holds exactly one child view.
            admobShown |= admobCard.getVisibility() == View.VISIBLE && admobCard.getChildCount() == 1;
        }
        assertTrue(nativeShown && admobShown);

        // The inflated layout's text views must match the getters of the native ad the start
        // screen loaded.
        assertEquals(GetStartActivity.nativeAd.getAdvertiserName(), text(ad, R.id.tvAdTitle));
        assertEquals(GetStartActivity.nativeAd.getAdBodyText(), text(ad, R.id.tvAdBody));
        assertEquals(GetStartActivity.nativeAd.getAdCallToAction(), text(ad, R.id.btnCTA));
        assertEquals(GetStartActivity.nativeAd.getSponsoredTranslation(), text(ad, R.id.sponsored_label));
    }

    private static String text(View view, int id) {
        // Throws if the view has no such id, or if that view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
