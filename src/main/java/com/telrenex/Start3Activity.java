/*
 * Animates a percent count over 8000 ms after the first button is tapped. loading() updates the
 * text and the progress bar, advances the static elapsedMillis by DELAY and reposts itself on the
 * Handler until the count would pass LOADING_TIME. The second button then appears with "Finish!",
 * and tapping it opens EndActivity. onStart sets the count back to 0 each time the screen is
 * shown.
 */
package com.telrenex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Start3Activity extends AppCompatActivity {

    public static int elapsedMillis;
    public static final int DELAY = 20;
    public static final int LOADING_TIME = 8000;

    private View containerProgress;
    private Button buttonOne, buttonTwo;
    private TextView txtLoading;
    private ProgressBar progressBar;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start3);

        handler = new Handler();

        initViews();

        buttonOne.setOnClickListener(clickListener);
        buttonTwo.setOnClickListener(clickListener);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; onCreate
     * calls it before attaching the listeners that use these fields.
     */
    private void initViews() {
        buttonOne = findViewById(R.id.buttonOne);
        buttonTwo = findViewById(R.id.buttonTwo);
        progressBar = findViewById(R.id.progressBar);
        containerProgress = findViewById(R.id.containerProgress);
        txtLoading = findViewById(R.id.txtLoading);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            Intent intent;

            switch (view.getId()) {
                case R.id.buttonOne:
                    containerProgress.setVisibility(View.VISIBLE);
                    // Passing null removes every pending callback on this Handler, which here is
                    // only a queued loading tick.
                    handler.removeCallbacksAndMessages(null);
                    loading();
                    break;
                case R.id.buttonTwo:
                    intent = new Intent(Start3Activity.this, EndActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void loading() {
            // Stops once one more step would pass 8000: with 20 ms steps, elapsedMillis reaches
            // 8000 after 400 ticks, and the next call takes the else branch.
            if (elapsedMillis + DELAY <= LOADING_TIME) {
            int percent = (int) (elapsedMillis * 100 / (float) LOADING_TIME);

            txtLoading.setText(getResources().getString(R.string.installing, percent));
            progressBar.setProgress(percent);
            elapsedMillis += DELAY;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            // Activate second button
            buttonTwo.setVisibility(View.VISIBLE);
            txtLoading.setText("Finish!");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset counter
        elapsedMillis = 0;
    }
}
