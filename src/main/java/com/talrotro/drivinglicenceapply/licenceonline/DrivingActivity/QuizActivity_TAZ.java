/*
 * Runs one quiz set as a chain of questions. onCreate loads the set chosen by
 * RTOExamActivity_TAZ.quizIndex, and showQuestion fills the views for the current level. Each
 * option tap updates the static counters, then either advances level or opens the result screen.
 * Counters and level are static, so they outlast this activity until something resets them.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

/**
 * Asks the questions of quiz set RTOExamActivity_TAZ.quizIndex one at a time and counts the
 * answers; after the last one it opens QuizResultActivity_TAZ, which shows and resets the counts.
 */
public class QuizActivity_TAZ extends AppCompatActivity implements View.OnClickListener {

    public static int lives;
    /**
     * Wrong answers; the result screen shows it beside correctAnswers.
     */
    public static int wrongAnswers;
    public static int correctAnswers;
    public static int answered;
    /**
     * 1-based number of the question on screen.
     */
    public static int level = 1;

    /**
     * The set's items from res/values/quiz.xml, five per question: the question, three options
     * and the number of the right option.
     */
    public String[] questions;
    public TextView levelText, questionText;
    public Button option1, option2, option3;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        // Back leaves the quiz part-way, so every static counter and level return to their start
        // values before the exam menu opens; otherwise the next quiz would begin at the old
        // question with old counts.
        lives = 0;
        wrongAnswers = 0;
        correctAnswers = 0;
        answered = 0;
        level = 1;
        startActivity(new Intent(getApplicationContext(), RTOExamActivity_TAZ.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        TypedArray sets = getResources().obtainTypedArray(R.array.quiz_sets);
        // Each quiz_sets entry refers to a string array; quizIndex selects it, with 0 returned if
        // that entry holds no resource reference.
        questions = getResources().getStringArray(sets.getResourceId(RTOExamActivity_TAZ.quizIndex, 0));
        sets.recycle();

        backButton = findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        levelText = findViewById(R.id.txtLevel);
        questionText = findViewById(R.id.txtQuestion);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        showQuestion();
        new AdBannerLoader().loadBanner(this, findViewById(R.id.facebook_banner));
    }

    public void showQuestion() {
        // Index of this question's text in the flat array; for level 3, first is 10, so the
        // options are items 11 to 13 and the answer key is item 14.
        int first = (level - 1) * 5;
        levelText.setText("Question " + level + " of " + questions.length / 5);
        questionText.setText(questions[first]);
        option1.setText(questions[first + 1]);
        option2.setText(questions[first + 2]);
        option3.setText(questions[first + 3]);
    }

    @Override
    public void onClick(View v) {
        // Any view other than option1 or option2 counts as option 3.
        String chosen = v.getId() == R.id.option1 ? "1" : v.getId() == R.id.option2 ? "2" : "3";
        answered++;
        if (chosen.equals(questions[(level - 1) * 5 + 4])) {
            correctAnswers++;
        } else {
            wrongAnswers++;
        }
        // With 15 items (three questions), a tap at level 3 gives 15, which is not below 15, so
        // the result screen opens instead of a fourth question.
        if (level * 5 < questions.length) {
            level++;
            showQuestion();
        } else {
            startActivity(new Intent(getApplicationContext(), QuizResultActivity_TAZ.class));
            finish();
        }
    }
}
