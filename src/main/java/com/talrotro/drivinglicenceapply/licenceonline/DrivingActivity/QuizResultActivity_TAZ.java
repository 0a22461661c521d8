/*
 * Shows the score of the quiz just played, read from QuizActivity_TAZ's static counters, and
 * offers two exits that both clear those counters. Reset clears score, answered count and level,
 * then starts a new quiz. Back also clears lives and returns to the quiz set list.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

public class QuizResultActivity_TAZ extends AppCompatActivity {

    public TextView correctView;
    public TextView wrongView;

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        // These counters are static and outlive this screen, so they are cleared here or the next
        // quiz would start with this run's totals.
        QuizActivity_TAZ.lives = 0;
        QuizActivity_TAZ.wrongAnswers = 0;
        QuizActivity_TAZ.correctAnswers = 0;
        QuizActivity_TAZ.answered = 0;
        QuizActivity_TAZ.level = 1;
        startActivity(new Intent(getApplicationContext(), RTOExamActivity_TAZ.class));
        finish();
    }

    /**
     * Unlike onBackPressed, this leaves lives at its current value while zeroing the rest and
     * setting level back to 1.
     */
    public void clickReset(View v) {
        QuizActivity_TAZ.correctAnswers = 0;
        QuizActivity_TAZ.wrongAnswers = 0;
        QuizActivity_TAZ.answered = 0;
        QuizActivity_TAZ.level = 1;
        startActivity(new Intent(getApplicationContext(), QuizActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz_result);

        final ImageView imageViewOne = findViewById(R.id.imgOne);
        final ImageView imageViewTwo = findViewById(R.id.imgTwo);

        // One animation instance drives both images, so they blink in step.
        Animation animation = AnimationUtils.loadAnimation(QuizResultActivity_TAZ.this, R.anim.blink_anim);
        imageViewOne.startAnimation(animation);
        imageViewTwo.startAnimation(animation);

        correctView = findViewById(R.id.txtYs);
        wrongView = findViewById(R.id.txtNo);
        // Read once here; both exits later zero these counters.
        correctView.setText(String.valueOf(QuizActivity_TAZ.correctAnswers));
        wrongView.setText(String.valueOf(QuizActivity_TAZ.wrongAnswers));
        new AdBannerLoader().loadBanner(this, findViewById(R.id.facebook_banner));
    }

}
