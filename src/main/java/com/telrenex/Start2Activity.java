/*
 * Runs a timed percent count of 7000 ms when the first button is tapped. loading() updates a
 * progress bar and a formatted text every DELAY ms through a Handler, then reveals the second
 * button and shows "Finish!". That button opens Start3Activity. elapsedMillis is static and zeroed
 * in onStart, so revisiting the screen starts the count over.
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

public class Start2Activity extends AppCompatActivity {

    public static int elapsedMillis;
    public static final int DELAY = 20;
    public static final int LOADING_TIME = 7000;

    private View containerProgress;
    private Button buttonOne, buttonTwo;
    private TextView txtLoading;
    private ProgressBar progressBar;
    /**
     * Created in onCreate on the main thread, so posted ticks run on that thread and may touch the
     * views directly.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);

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
                    handler.removeCallbacksAndMessages(null);
                    loading();
                    break;
                case R.id.buttonTwo:
                    intent = new Intent(Start2Activity.this, Start3Activity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void loading() {
        if (elapsedMillis + DELAY <= LOADING_TIME) {
            // The float divisor keeps the fraction until the int cast truncates it: 3500 of 7000
            // gives 50, and the last tick, at 6980, gives 99 (99.71 truncated).
            int percent = (int) (elapsedMillis * 100 / (float) LOADING_TIME);

            txtLoading.setText(getResources().getString(R.string.unzipping, percent));
            progressBar.setProgress(percent);
            elapsedMillis += DELAY;
            // Each call schedules the next one instead of looping, so the main thread stays free
            // between the 350 steps of 20 ms.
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
