package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;

import com.facebook.ads.NativeAdLayout;
import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

public class QuizResultActivity_TAZ extends AppCompatActivity {

    public TextView correctView;
    public TextView wrongView;

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        QuizActivity_TAZ.lives = 0;
        QuizActivity_TAZ.score = 0;
        QuizActivity_TAZ.correctAnswers = 0;
        QuizActivity_TAZ.answered = 0;
        QuizActivity_TAZ.level = 1;
        startActivity(new Intent(getApplicationContext(), RTOExamActivity_TAZ.class));
        finish();
    }

    public void clickReset(View v) {
        QuizActivity_TAZ.correctAnswers = 0;
        QuizActivity_TAZ.score = 0;
        QuizActivity_TAZ.answered = 0;
        QuizActivity_TAZ.level = 1;
        startActivity(new Intent(getApplicationContext(), QuizActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_quiz_result);

        final ImageView imageViewOne = (ImageView) findViewById(R.id.imgOne);
        final ImageView imageViewTwo = (ImageView) findViewById(R.id.imgTwo);

        Animation animation = AnimationUtils.loadAnimation(QuizResultActivity_TAZ.this, R.anim.blink_anim);
        imageViewOne.startAnimation(animation);
        imageViewTwo.startAnimation(animation);

        correctView = (TextView) findViewById(R.id.txtYs);
        wrongView = (TextView) findViewById(R.id.txtNo);
        TextView textView = this.correctView;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(QuizActivity_TAZ.correctAnswers);
        textView.setText(sb.toString());
        TextView textView2 = this.wrongView;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(QuizActivity_TAZ.score);
        textView2.setText(sb2.toString());
        new AdBannerLoader().loadBanner(this, (NativeAdLayout) findViewById(R.id.facebook_banner));
    }

}
