/*
 * Runs the libGDX game inside an Android activity and acts as the game's platform callback.
 * onCreate stacks the game view and a bottom-aligned banner in one RelativeLayout, then hands this
 * activity to BikeReal. The game then calls back here to show or hide the banner, show an
 * interstitial, share a text link, open the store page or switch to the MoreApps activity. The
 * banner changes and interstitial calls are posted with runOnUiThread, since Android views may
 * only be touched on the UI thread.
 */
package com.br.drabenor.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements Raceinterface {
    /**
     * Built once in onCreate and reused for the banner and every interstitial load, so
     * interstitialAd() relies on onCreate having run.
     */
    AdRequest adRequest;
    AdView mAdView;
    String link = "https://play.google.com/store/apps/details?id=com.br.drabenor.game";
    InterstitialAd adMobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initializeForView returns the game's view instead of setting it as content, which lets
        // it share the layout with the banner.
        View gameView = initializeForView(new BikeReal(this), config);

        layout.addView(gameView);

        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();
        mAdView = createAdView();
        mAdView.loadAd(adRequest);
        // Added after the game view, so the banner is drawn on top of it along the bottom edge.
        layout.addView(mAdView, getAdParams());

        setContentView(layout);
        // The interstitial is created here but not loaded; its first load happens in
        // interstitialAd() when nothing is loaded yet and a network is active.
        adMobInterstitial = new InterstitialAd(AndroidLauncher.this);
        adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));
        MyCustomGCM.myGCM(AndroidLauncher.this, "BRRaceing", "Bike Real Racing (as)");
    }

    private AdView createAdView() {
        AdView adView = new AdView(this);
        // SMART_BANNER sizes the ad to the screen width; the unit id comes from a string resource.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getAdMobUnitId());
        return adView;
    }

    private String getAdMobUnitId() {
        return getString(R.string.ad_banner);
    }

    private RelativeLayout.LayoutParams getAdParams() {
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return adParams;
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the activity, so it does not outlive it.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void Appshare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    @Override
    public void bannerad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdView.setVisibility(View.VISIBLE);

            }
        });

    }


    @Override
    public void hidebannerad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
                mAdView.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void interstitialAd() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adMobInterstitial != null) {
                    // With no loaded ad and no active network, a call does nothing at all.
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else if (!adMobInterstitial.isLoaded() && ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
                        // This call only starts a load; the ad shows on a later interstitialAd()
                        // call once isLoaded() turns true.
                        adMobInterstitial.loadAd(adRequest);
                    }
                }
            }
        });

    }

    @Override
    public void directlink() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market scheme; the same package page is then opened
            // as a web URL.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    /**
     * This and the next two callbacks are empty, so sign-in, score submission and leaderboard
     * calls from the game have no effect here.
     */
    @Override
    public void loginGPGS() {

    }

    @Override
    public void submitscore(int hscore) {

    }

    @Override
    public void getLeaderboard() {

    }

    @Override
    public void moreapp() {
        Intent i = new Intent(this, MoreApps.class);
        startActivity(i);
        // Finishing removes this activity from the back stack and leads to onDestroy, which
        // releases the banner.
        finish();

    }



}
