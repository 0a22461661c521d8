/*
 * Lists fifteen quiz sets and opens the quiz for the tapped one, with a shortcut to the
 * question-bank PDF screen. The chosen set travels through static fields rather than intent
 * extras, and this screen finishes when a set is picked. On each resume a new interstitial ad is
 * loaded, and three seconds later it is shown only if the home screen raised navigatingFromHome,
 * which is then cleared.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;
import app.ads.facebook.helper.listener.RTOExamAdListener;

import com.facebook.ads.InterstitialAd;
import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.R;

public class RTOExamActivity_TAZ extends AppCompatActivity{

    /**
     * List position equals array index, so tapping the row "Quiz Set -  1" stores index 0.
     */
    public String[] quizSetNames = {
            "Quiz Set -  1",
            "Quiz Set -  2",
            "Quiz Set -  3",
            "Quiz Set -  4",
            "Quiz Set -  5",
            "Quiz Set -  6",
            "Quiz Set -  7",
            "Quiz Set -  8",
            "Quiz Set -  9",
            "Quiz Set -  10",
            "Quiz Set -  11",
            "Quiz Set -  12",
            "Quiz Set -  13",
            "Quiz Set -  14",
            "Quiz Set -  15"
    };
    /**
     * Static, so the selection survives this activity finishing on item tap.
     */
    public static int quizIndex;
    public static boolean fromQuizList = false;
    public static int lastQuizIndex;
    public ListView quizListView;

    public InterstitialAd interstitialAd;

    public Handler handler = new Handler();

    public class CategoryAdapter extends ArrayAdapter<String> {
        public final Activity activity;
        public final String[] items;

        public CategoryAdapter(Activity activity, String[] items) {
            super(activity, R.layout.row_quiz_category, items);
            this.activity = activity;
            this.items = items;
        }

        @Override
        public View getView(int itemPosition, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View view = activity.getLayoutInflater().inflate(R.layout.row_quiz_category, null, true);
            ((TextView) view.findViewById(R.id.item)).setText(this.items[itemPosition]);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtoexam);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.question_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RTOExamActivity_TAZ.this, QuestionActivity_TAZ.class));
            }
        });
        CategoryAdapter categoryAdapter = new CategoryAdapter(RTOExamActivity_TAZ.this, quizSetNames);
        quizListView = findViewById(R.id.quizList);
        quizListView.setAdapter(categoryAdapter);
        quizListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fromQuizList = true;
                startActivity(new Intent(RTOExamActivity_TAZ.this, QuizActivity_TAZ.class));
                finish();
                // Assigned after startActivity and finish, which only schedule work on the main
                // thread, so the values are in place before the quiz screen is created.
                quizIndex = position;
                lastQuizIndex = position;
            }
        });
        new AdBannerLoader().loadBanner(this, findViewById(R.id.facebook_banner));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Any ad from an earlier resume is destroyed before being replaced, so at most one is
        // held.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new RTOExamAdListener(this));
        interstitialAd.loadAd();

        // The three-second delay gives the freshly requested ad time to load before the check
        // runs.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps the ad from showing over another screen; the home flag stays
        // set, so the check runs again on the next resume.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public Runnable adRunnable = new Runnable() {
        @Override
        public void run()
        {
            // The flag is cleared after the show attempt whether or not the ad had loaded, so an
            // ad not ready within three seconds is skipped for this arrival.
            if(HomeActivity_TAZ.navigatingFromHome) {
                showInterstitialAd();
                HomeActivity_TAZ.navigatingFromHome = false;
            }
        }
    };

    public void showInterstitialAd()
    {
        // Only an ad that has finished loading is shown; otherwise nothing happens.
        if(interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

}
