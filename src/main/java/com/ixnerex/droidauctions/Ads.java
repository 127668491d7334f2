/*
 * Shows one banner ad inside the RelativeLayout R.id.adView. The ad comes from one of three
 * AdProvider types: AdMob (3), Chitika (4) or a clickable default image (any other number). showAd
 * reads the number from the app preferences, and showAdWithProvider takes it as an argument and
 * clears the holder first. The fields ad and activity are shared with the inner classes. When
 * Chitika fails, its monitor releases it and switches to AdMob. When AdMob fails, its monitor
 * replaces the AdView's contents with the default image. Both failures are reported through
 * RemoteActions. releaseAd frees whichever provider is current.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chitika.ads.ChitikaView;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.ixnerex.droidauctions.util.RemoteActions;
import com.ixnerex.droidauctions.util.Util;

public class Ads
{
    /**
     * The current provider. It is replaced on each show call and read by the monitors when an ad
     * fails.
     */
    private AdProvider ad;
    /**
     * Providers read this in their field initializers, so both show methods set it before building
     * one.
     */
    private Activity activity;

    interface AdProvider
    {
        void release();
        View getView();
    }

    class ChitikaMonitor implements ChitikaView.OnAdFailedListener, ChitikaView.OnAdLoadedListener
    {
        /**
         * Makes sure the 50dp layout params are applied only on the first loaded callback.
         */
        private boolean loaded = false;

        private ChitikaMonitor() {}

        @Override
        public void a(ChitikaView chitikaView)
        {
            // Chitika failed, fall back to AdMob
            ad.release();
            showAdWithProvider(activity, 3);

            // Tell server that Chitika failed
            RemoteActions remote = new RemoteActions();
            remote.sendAdFailEvent();
        }

        @Override
        public void b(ChitikaView chitikaView)
        {
            if (!loaded) {
                // Fills the parent's width and sets the height to 50dp converted to pixels for
                // this device.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        Util.dpToPx(activity.getApplicationContext(), 50));
                chitikaView.setLayoutParams(layoutParams);
                loaded = true;
            }
        }
    }

    class AdMobMonitor implements AdListener
    {
        private AdMobMonitor() {}

        @Override
        public void onDismissScreen(com.google.ads.Ad ad)
        {
            // Dismissed full screen ad
        }

        @Override
        public void onFailedToReceiveAd(com.google.ads.Ad ad, AdRequest.ErrorCode errorCode)
        {
            // Failed, so change to image
            AdView adView = (AdView) Ads.this.ad.getView();
            // Clearing the AdView's children leaves the fallback image as the only thing shown.
            // Taps on the AdView then open the store page.
            adView.stopLoading();
            adView.removeAllViews();

            ImageView image = new ImageView(activity.getApplicationContext());
            image.setImageResource(R.drawable.default_ad);
            adView.addView(image);

            // Listen for clicks
            adView.setClickable(true);
            adView.setOnClickListener(new DefaultAdListener());

            // Tell server that AdMob failed
            RemoteActions remote = new RemoteActions();
            remote.sendAdFailEvent();
        }

        @Override
        public void onPresentScreen(com.google.ads.Ad ad)
        {
            // Launched full screen ad
        }

        @Override
        public void onReceiveAd(com.google.ads.Ad ad)
        {
            // Received ad OK
        }

        @Override
        public void onLeaveApplication(com.google.ads.Ad ad)
        {
            // Ad took the user out of the app
        }
    }

    class DefaultAdListener implements View.OnClickListener
    {
        private DefaultAdListener() {}

        @Override
        public void onClick(View view)
        {
            // Opens the listing through a market: URI, which needs an installed app that handles
            // that scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fullapp"));
            activity.startActivity(intent);
        }
    }

    class Chitika implements AdProvider
    {
        /**
         * This initializer runs before the constructor body, so it depends on the outer activity
         * already being set.
         */
        private ChitikaView chitikaView = new ChitikaView(activity);

        public Chitika()
        {
            chitikaView.b("YOUR_CHITIKA_USER");
            chitikaView.c("YOUR_CHITIKA_API_KEY");
            ChitikaMonitor monitor = new ChitikaMonitor();
            // One monitor handles both failure and load events. The casts pick the overload for
            // each, since monitor implements both listener interfaces.
            chitikaView.a((ChitikaView.OnAdFailedListener) monitor);
            chitikaView.a((ChitikaView.OnAdLoadedListener) monitor);
            chitikaView.a();
        }

        @Override
        public void release()
        {
            chitikaView.b();
        }

        @Override
        public View getView()
        {
            return chitikaView;
        }
    }

    class AdMob implements AdProvider
    {
        private AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        public AdMob()
        {
            adView.setAdListener(new AdMobMonitor());
            AdRequest request = new AdRequest();

            // Try to get location
            try {
                LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                request.setLocation(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            } catch (Exception e) {
                e.printStackTrace();
            }

            adView.loadAd(request);
        }

        @Override
        public void release()
        {
            adView.destroy();
        }

        @Override
        public View getView()
        {
            return adView;
        }
    }

    class DefaultAd implements AdProvider
    {
        /**
         * Uses the application context rather than the activity.
         */
        private ImageView imageView = new ImageView(activity.getApplicationContext());

        public DefaultAd()
        {
            // Set to default ad, and setup listener
            imageView.setImageResource(R.drawable.default_ad);
            imageView.setOnClickListener(new DefaultAdListener());
        }

        @Override
        public void release()
        {
            imageView = null;
        }

        @Override
        public View getView()
        {
            return imageView;
        }
    }

    public void showAd(Activity activity)
    {
        try {
            this.activity = activity;
            // The default value 1 matches neither case, so a missing preference gives the default
            // image.
            int ad_provider = App.getInstance().getPrefs().getInt("ad_provider", 1);

            // Pick the ad provider: 3 = AdMob, 4 = Chitika, anything else = default image
            switch (ad_provider) {
                case 3:
                    ad = new AdMob();
                    break;

                case 4:
                    ad = new Chitika();
                    break;

                default:
                    ad = new DefaultAd();
                    break;
            }

            // Reset the ad location
            RelativeLayout holder = (RelativeLayout) activity.findViewById(R.id.adView);
            // Unlike showAdWithProvider, this does not remove views already in the holder.
            holder.addView(ad.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdWithProvider(Activity activity, int ad_provider)
    {
        try {
            this.activity = activity;

            // Pick the ad provider: 3 = AdMob, 4 = Chitika, anything else = default image
            switch (ad_provider) {
                case 3:
                    ad = new AdMob();
                    break;

                case 4:
                    ad = new Chitika();
                    break;

                default:
                    ad = new DefaultAd();
                    break;
            }

            // Reset the ad location
            RelativeLayout holder = (RelativeLayout) activity.findViewById(R.id.adView);
            holder.removeAllViews();
            holder.addView(ad.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseAd()
    {
        // ad is null until a show call succeeds in creating a provider. Releasing it does not
        // remove its view from the holder.
        if (ad != null) {
            ad.release();
        }
    }
}
