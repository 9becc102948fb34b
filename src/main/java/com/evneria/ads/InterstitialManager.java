/*
 * Shows interstitial ads from several ad SDKs and reports each step to an AnalyticsTracker. init
 * must run first: it stores the activity, context, tracker and AdConfig, then creates the AdMob
 * interstitial and the StartApp ad only for the config values that are set. AdMob loading is
 * polled: tryShowAdMob requests a load, then re-posts itself every 100 ms until a listener
 * callback sets adMobLoaded. Several show methods fall back to MobileCore when their own ad cannot
 * play, and the lifecycle methods forward pause and resume to whichever SDK objects exist.
 */
package com.evneria.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.a.a.b_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.evneria.analytics.AnalyticsTracker;
import com.vungle.publisher.VunglePub;

public class InterstitialManager {

	private Activity activity;
	private Context context;
	private AdConfig config;
	
	private InterstitialAd adMobInterstitial;
	private StartAppAd startAppAd;
	private VunglePub vungleAd = null;
	
	/**
	 * Set to true by both the loaded and the failed-to-load callbacks; tryShowAdMob resets it when
	 * it shows, so each load is waited for again.
	 */
	private boolean adMobLoaded = false;
	
	private AnalyticsTracker analytics;
	private boolean trackingEnabled = false;
	
	
	/**
	 * config must be stored before initAdMob and initStartApp read it, and analytics before any
	 * listener can fire.
	 */
	public void init(Activity activity, Context context, AnalyticsTracker analytics, AdConfig adConfig) {
		this.activity = activity;
		this.context = context;
		this.analytics = analytics;
		this.config = adConfig;
	
		initAdMob();
		initStartApp();
	}
	
	/**
	 * Only builds the interstitial and wires its listener; no ad is requested here, because the
	 * first load happens in tryShowAdMob.
	 */
	private void initAdMob() {
		if (config.admobUnitId != null) {
			adMobInterstitial = new InterstitialAd(context);
			adMobInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
	
					analytics.trackAd("admob_interstitial", "adClosed", null);
				}
	
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
	
					// Stays null for any error code not matched below, so the tracked message is
					// null in that case.
					String error = null;
	
					switch (errorCode) {
					case AdRequest.ERROR_CODE_INTERNAL_ERROR:
						error = "internalError";
						break;
	
					case AdRequest.ERROR_CODE_INVALID_REQUEST:
						error = "invalidRequest";
						break;
	
					case AdRequest.ERROR_CODE_NETWORK_ERROR:
						error = "networkError";
						break;
	
					case AdRequest.ERROR_CODE_NO_FILL:
						error = "codeNoFillError";
						break;
					}
	
					analytics.trackAd("admob_interstitial", "failedToLoad", error);
					adMobLoaded = true;
				}
	
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
	
					analytics.trackAd("admob_interstitial", "clicked", null);
				}
	
				@Override
				public void onAdOpened() {
					super.onAdOpened();
	
					analytics.trackAd("admob_interstitial", "showed", null);
				}
	
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
	
					analytics.trackAd("admob_interstitial", "loaded", null);
					adMobLoaded = true;
				}
			});
			adMobInterstitial.setAdUnitId(config.admobUnitId);
		}
	}
	
	private void initStartApp() {
			if (config.flurryProject != null) {
					// StartApp is started with the config's flurryProject string. When that value
					// is unset, startAppAd stays null, and the StartApp branches below do nothing.
					StartAppSDK.init(activity, config.flurryProject, false);
					startAppAd = new StartAppAd(context);
			}
	}
	
	/**
	 * Returns true only when an ad was shown in this call. A false return means a retry was posted
	 * on a new Handler, so this must run on a thread with a Looper, such as the UI thread.
	 */
	public boolean tryShowAdMob() {
		// After a failed load the flag is still set: no new load until it has been used.
		if (!adMobInterstitial.isLoaded() && !adMobLoaded) {
			AdRequest adRequest = new  AdRequest.Builder().addTestDevice("5816EF4A64A66CEBF895C490E268D7FC").build();
			adMobInterstitial.loadAd(adRequest);
		}
	
		boolean showed = false;
	
		// Trace: on the first call nothing is loaded and the flag is false, so loadAd runs and a
		// retry is posted for 100 ms later. Each retry while the flag is still false issues loadAd
		// again. Once a callback sets the flag, the next retry skips loading, clears the flag and
		// calls show.
		if (adMobLoaded) {
			adMobLoaded = false;
			adMobInterstitial.show();
			showed = true;
		} else {
			// retry until the interstitial has finished loading
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					tryShowAdMob();
				}
			}, 100);
		}
	
		return showed;
	}

	/**
	 * Passes the config's mobileCoreCallback as it stands, which is null unless that field was
	 * assigned directly.
	 */
	public void showMobileCore(Activity activity) {
		analytics.trackAd("mobilecoreInterstitial", null, null);
		MobileCore.showInterstitial(activity, config.mobileCoreCallback);
	}
	
	/**
	 * Finishes the given activity once MobileCore confirms, whatever the confirmation type.
	 * activity is final so the anonymous callback can capture it.
	 */
	public void showMobileCoreWithCallback(final Activity activity) {
		MobileCore.showInterstitial(activity, new CallbackResponse() {
			public void onConfirmation(CallbackResponse.TYPE type) {
				analytics.trackAd("mobilecoreInterstitialEnd", type.toString(), null);
				activity.finish();
			}
		});
	}
	
	/**
	 * Plays the Vungle ad when one is playable and otherwise falls back to MobileCore. Nothing
	 * happens while vungleAd is null.
	 */
	public void showVungle(Activity activity) {
		
		if (vungleAd != null) {
			if (vungleAd.isAdPlayable()) {
				vungleAd.playAd();
			} else {
				showMobileCore(activity);
			}	
		}
		
		
	}
	
	public void showStartAppAd() {
		if (startAppAd != null) {
			
			// The display listener is attached before a load is started, and both listeners report
			// under the startappInterstitial name.
			startAppAd.showAd(new AdDisplayListener(){

				@Override
				public void adHidden(Ad ad) {
					analytics.trackAd("startappInterstitial", "adClosed", null);
					
				}

				@Override
				public void adDisplayed(Ad ad) {
					analytics.trackAd("startappInterstitial", "showed", null);
				}

				@Override
				public void adClicked(Ad ad) {
					analytics.trackAd("startappInterstitial", "clicked", null);
				}

				@Override
				public void adNotDisplayed(Ad ad) {
					// The reason is null-checked so toString is never called on null.
					if (ad.getNotDisplayedReason() != null) {
						analytics.trackAd("startappInterstitial", "failedToLoad", ad.getNotDisplayedReason().toString());
					} else {
						analytics.trackAd("startappInterstitial", "failedToLoad", null);
					}
				}});
			
			startAppAd.loadAd(new AdEventListener() {
		
					@Override
					public void onReceiveAd(Ad ad) {
						analytics.trackAd("startappInterstitial", "loaded", null);
					}

					@Override
					public void onFailedToReceiveAd(Ad ad) {
						analytics.trackAd("startappInterstitial", "failedToReceive", ad.getErrorMessage());
					}
				
			});
		}
	}
	
	public void initTrackingSdk() {
		b_2.a("Default");
				b_2.b("Default");
	}
	
    /**
     * When StartApp has network and a ready ad, this calls startAppAd.onBackPressed and finishes
     * the activity. Otherwise MobileCore is shown and its callback finishes the activity. Nothing
     * happens if startAppAd is null.
     */
    public void showStartAppOrFallback(Activity activity) {
        if (startAppAd != null ) {
            if (startAppAd.isNetworkAvailable() && startAppAd.isReady()) {
                analytics.trackAd("startappInterstitialEnd", null, null);
                startAppAd.onBackPressed();
                activity.finish();
            } else {
                showMobileCoreWithCallback(activity);
            }
        }
    }

    /**
     * Static and independent of init; the banner request carries no test device.
     */
    public static void loadBannerAd(AdView view) {
        view.loadAd(new  AdRequest.Builder().build());
    }
	
	/**
	 * This and the lifecycle hooks below call b_2 only while trackingEnabled is true.
	 */
	public void startSession(Activity activity) {
		if (trackingEnabled) {
			b_2.a(activity);
		}
	}
	
	public void onPause(Activity activity) {
		if (vungleAd != null) {
			vungleAd.onPause();
		}
		
		if (startAppAd != null) {
			startAppAd.onPause();
		}
		
		if (trackingEnabled) {
			b_2.d(activity);
		}
	}
	
	public void onResume(Activity activity) {
		if (vungleAd != null) {
			vungleAd.onResume();
		}
		
		if (startAppAd != null) {
			startAppAd.onResume();
		}
		
		if (trackingEnabled) {
			b_2.c(activity);
		}
	}

	public void endSession(Activity activity) {
		if (trackingEnabled) {
			b_2.e(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (trackingEnabled) {
			b_2.f(activity);
		}
	}
}
