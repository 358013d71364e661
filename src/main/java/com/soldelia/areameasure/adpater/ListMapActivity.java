/*
 * Shows the stored shapes from DAOForme as a one-column card list and hands the chosen shape back
 * to the calling activity as an "_id" extra through setResult before finishing. Tapping a card's
 * id or label picks that shape; tapping its image opens a share chooser with the shape's name,
 * perimeter, area and stored picture. A full-screen ad is shown on leaving when one has loaded,
 * and its close callback sets the same result from itemRetour and finishes again. onCreate also
 * starts a banner ad and logs one analytics event.
 */
package com.soldelia.areameasure.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldelia.areameasure.MapsActivity;
import com.soldelia.areameasure.R;
import com.soldelia.areameasure.dao.DAOForme;
import com.soldelia.areameasure.metier.Forme;
import com.soldelia.areameasure.metier.Parametre;

import java.io.File;
import java.util.List;

public class ListMapActivity extends AppCompatActivity implements PenseeViewAdapter.ItemListener {


    private InterstitialAd mInterstitialAd;
    /**
     * Stays -1 until a card is tapped; onAdClosed only sets a result when it holds a real id.
     */
    private int itemRetour = -1;
    Context localContext;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);
         localContext = this;
        mobileAds();
         firebaseAnalytics();
        // Must run in onCreate because onItemClick and onBackPressed call
        // mInterstitialAd.isLoaded() without a null check.
        MyInterstitialAd();

        // The list is read once, so shapes saved after this point appear only when the activity is
        // created again.
        List<Forme> list = new DAOForme(localContext).findAll();

        RecyclerView rv = findViewById(R.id.lstForme);
        rv.setAdapter(new PenseeViewAdapter(this, list,this));
        // One span, vertical, not reversed: a single scrolling column of cards.
        rv.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));

    }

    @Override
    public void onItemClick(Forme item, View view) {
        // Recorded for every tap, image taps included, so onAdClosed reports the last shape
        // touched.
        itemRetour = item.getId();
        switch(view.getId()) {
            case R.id.forme_id:
                if (mInterstitialAd.isLoaded()) {
                    // show() does not wait for the ad to close, so the result is set and finish()
                    // runs straight away; onAdClosed later repeats the same result.
                    mInterstitialAd.show();
                }
                Intent intent = new Intent(this , MapsActivity.class);
                intent.putExtra("_id" , item.getId());

                setResult(Activity.RESULT_OK, intent);
                this.finish();

                break;
            case R.id.forme_libelle:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                 // Reuses the intent variable declared in the first case, since all cases of a
                 // switch share one scope.
                 intent = new Intent(this , MapsActivity.class);
                intent.putExtra("_id" , item.getId());
                setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;

            case R.id.imageView:
                // For a shape with id 7 the name is "pict_areameasue_7.jpeg", appended directly to
                // Parametre.pathName.
                String nomPng = "pict_areameasue_"+item.getId()+".jpeg";
                String fichier=  Parametre.pathName +nomPng;

                openShareImageDialog(fichier,nomPng , item);
                break;
        }
    }

    /**
     * Sends plain text with a subject line and a body of the shape's label, perimeter and area
     * strings, one per line.
     */
    public void openShareImageDialog(String fileName , String nom_fichier, Forme monPolygon) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing with area measure");

        String corp = "area measure";

        corp += "\nName : "+ monPolygon.getLibelle();
        corp += "\n Perimeter : "+monPolygon.getPerimetrePolygonString();
        corp += "\n Area : "+monPolygon.getSurfacePolygonString();
        share.putExtra(Intent.EXTRA_TEXT, corp);

        // The chooser only opens when the picture file can be attached
        File monFichier = new File(fileName);
        if (monFichier.exists() && monFichier.canRead()) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(monFichier));
            startActivity(Intent.createChooser(share, "Pick an Email provider"));
        }
    }

    private void MyInterstitialAd(){
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading is asynchronous; until it finishes isLoaded() is false and taps leave without an
        // ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // After a back press itemRetour is still -1, so no result is set and the activity
                // just finishes.
                Intent intent = new Intent(localContext, MapsActivity.class);
                if(itemRetour !=-1)
                {
                    intent.putExtra("_id" , itemRetour);

                    setResult(Activity.RESULT_OK, intent);
                }
                 ListMapActivity.this.finish();

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

        });


    }

    /**
     * Initialises the ads SDK and loads the banner in adView01; its listener callbacks do nothing.
     */
    private void mobileAds(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = findViewById(R.id.adView01) ;
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }


    private void firebaseAnalytics(){
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Logs one SELECT_CONTENT event each time the activity is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1:000000000000:android:0000000000000000");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "com.soldelia.areameasure");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // No setResult runs on this path, so the caller receives the default cancelled result.
        super.onBackPressed();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
