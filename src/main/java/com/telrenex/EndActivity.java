/*
 * Runs a timed percent count when the first button is tapped. loading() raises a progress bar
 * every DELAY ms through a main-thread Handler for up to LOADING_TIME (9000 ms). It then reveals
 * the second button with an error text, and that button opens MainActivity. elapsedMillis is
 * static and zeroed in onStart, so each time the screen becomes visible the count starts again.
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

public class EndActivity extends AppCompatActivity {

    /**
     * Static, so one count is shared by every instance of this class; only loading() advances it
     * and only onStart resets it.
     */
    public static int elapsedMillis;
    public static final int DELAY = 20;
    public static final int LOADING_TIME = 9000;

    private View containerProgress;
    private Button buttonOne, buttonTwo;
    private TextView txtLoading;
    private ProgressBar progressBar;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        handler = new Handler();

        initViews();

        buttonOne.setOnClickListener(clickListener);
        buttonTwo.setOnClickListener(clickListener);
    }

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
                    // Dropping the queued tick first keeps a second tap from running two tick
                    // chains at once; the count resumes from elapsedMillis rather than restarting.
                    handler.removeCallbacksAndMessages(null);
                    loading();
                    break;
                case R.id.buttonTwo:
                    intent = new Intent(EndActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void loading() {
        // Example: at 8980 the test gives 9000 <= 9000, so one more tick runs and shows 99
        // percent; at 9000 it fails and the else branch ends the chain after 450 ticks.
        if (elapsedMillis + DELAY <= LOADING_TIME) {
            int percent = (int) (elapsedMillis * 100 / (float) LOADING_TIME);

            txtLoading.setText(getResources().getString(R.string.openning, percent));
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
            txtLoading.setText("Error! Try again.");
       }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset counter
        elapsedMillis = 0;
    }
}
