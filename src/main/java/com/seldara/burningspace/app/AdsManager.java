/*
 * Loads and shows full-screen interstitial ads from static state that every caller shares. Init or
 * ShowFullscreenAd stores the activity and a Handler on the main looper, then posts ad creation to
 * that thread; listeners set or clear AdsLoaded as the ad loads, fails or closes. ShowAdsOnDemand
 * reuses that handler, so one of the other two must have run first. ShowFullscreenAd also mirrors
 * each ad event into BurningSpaceGame.AdsOn and shows the ad itself once it loads.
 */
package com.seldara.burningspace.app;

import android.app.Activity;
import android.os.Handler;

import com.badlogic.androidgames.framework.Game;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seldara.burningspace.app.screens.GameScreen;

public class AdsManager{

	/**
	 * Replaced with a fresh instance on each Init or ShowFullscreenAd run; ShowAdsOnDemand shows
	 * whichever instance is current.
	 */
	private static InterstitialAd interstitial;
	
	private static Activity currentActivity;
	
	/**
	 * Set true only by onAdLoaded and cleared by a close, a failure or a new ShowFullscreenAd run;
	 * ShowAdsOnDemand checks it before showing.
	 */
	public static boolean AdsLoaded = false; 

	 private static Handler mainHandler;

	public static void Init(Activity context)
	{
        try
        {
            currentActivity = context;


            // Built from the application context's main looper, so the posted work runs on the UI
            // thread whatever thread calls Init.
            mainHandler = new Handler(context.getApplicationContext().getMainLooper());



            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {

                    interstitial = new InterstitialAd(currentActivity);
                    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("my device")
                            .build();

                    interstitial.loadAd(adRequest);



                    // Closing the ad clears AdsLoaded and starts loading a replacement on the same
                    // instance, so ShowAdsOnDemand can show another once it loads.
                    interstitial.setAdListener(new AdListener(){

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdsLoaded=false;

                            AdRequest adRequest =
					                    new AdRequest.Builder()
					                    .addTestDevice("my device")
					                    .build();

			                    // Load ads into Interstitial Ads
			                    interstitial.loadAd(adRequest);

                        }


                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            AdsLoaded=false;

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            AdsLoaded=true;


                    }});

                }
            };
            mainHandler.post(myRunnable);
        }
        catch (Exception e)
        {
        }
	}

	/**
	 * Posts to mainHandler, so Init or ShowFullscreenAd must have run first; otherwise the post
	 * throws, the catch swallows it and nothing is shown. If no ad has loaded, the posted check
	 * does nothing.
	 */
	public static void ShowAdsOnDemand()
	{

        try{
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (AdsLoaded){

                        interstitial.show();

                    }
                }
            };
            mainHandler.post(myRunnable);
        }
        catch (Exception e)
        {
        }

	}
	
	
	/**
	 * Starts a new ad load and reports its progress in BurningSpaceGame.AdsOn; context must be a
	 * BurningSpaceGame for the casts in the runnable and callbacks to succeed.
	 */
	public static void ShowFullscreenAd(Activity context)
	{
        try
        {
            currentActivity = context;


            mainHandler = new Handler(context.getApplicationContext().getMainLooper());



            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {

                    interstitial = new InterstitialAd(currentActivity);
                    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    // Cleared before the new load so ShowAdsOnDemand waits for this instance
                    // rather than acting on an earlier load.
                    AdsLoaded=false;

                    ((BurningSpaceGame) currentActivity).AdsOn = BurningSpaceGame.AdsStateConstants.Loading;

                    AdRequest adRequest =
					                    new AdRequest.Builder()
					                    .addTestDevice("my device")
					                    .build();

			                    // Load ads into Interstitial Ads
			                    interstitial.loadAd(adRequest);


                    interstitial.setAdListener(new AdListener(){

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdsLoaded=false;

                            ((BurningSpaceGame) currentActivity).AdsOn = BurningSpaceGame.AdsStateConstants.Closed;
                        }


                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            AdsLoaded=false;

                            ((BurningSpaceGame) currentActivity).AdsOn = BurningSpaceGame.AdsStateConstants.Failed;

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            AdsLoaded=true;
                            ((BurningSpaceGame) currentActivity).AdsOn = BurningSpaceGame.AdsStateConstants.Loaded;


                            // The loaded ad is shown at once unless the current screen is a
                            // GameScreen; in that case it stays loaded with AdsLoaded true for a
                            // later ShowAdsOnDemand.
                            if (!(((Game) currentActivity).getCurrentScreen() instanceof GameScreen))
                            {

                                interstitial.show();
                            }


                        }});


                }
            };
            mainHandler.post(myRunnable);
        }
        catch (Exception e)
        {
        }
		
		
	}

}
