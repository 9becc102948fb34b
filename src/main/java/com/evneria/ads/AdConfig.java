/*
 * Holds the ad and analytics settings that InterstitialManager reads straight from these
 * package-private fields. Every field starts as null or 0, and the setters return this so calls
 * can be chained.
 */
package com.evneria.ads;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;

public class AdConfig {
	
	
    String admobUnitId = null;
    String mobileCoreAppKey = null;
    AdUnitEventListener adUnitListener = null; 
    CallbackResponse mobileCoreCallback = null;
    int bannerRefreshInterval = 0;
    
    String vungleAppId = null;
    
    int analyticsSampleRate = 0;
    String flurryApiKey = null;
    String flurryProject = null;
    int flurryTimeout = 0;
	String bannerUnitId  = null;
	String interstitialLabel  = null;
	int retryCount = 0;


    /**
     * A non-null id is what makes InterstitialManager.initAdMob create the AdMob interstitial.
     */
    public AdConfig setAdmobUnitId(String unitId) {
        this.admobUnitId = unitId;
        return this;
    }

    /**
     * flurryProject is also the value InterstitialManager.initStartApp passes to StartAppSDK.init,
     * so setting it turns on the StartApp ads as well.
     */
    public AdConfig setFlurryConfig(String flurryApiKey, String flurryProject, int flurryTimeout) {
        this.flurryApiKey = flurryApiKey;
        this.flurryProject = flurryProject;
        this.flurryTimeout = flurryTimeout;
        return this;
    }
                                   
}
