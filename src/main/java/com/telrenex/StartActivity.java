/*
 * Starts the screen sequence. On creation it shows a RateMeDialog styled with app colours, then
 * sets up a timed percent count with a 6000 ms LOADING_TIME. Tapping the first button starts
 * loading(), which reposts itself on the Handler every DELAY ms and raises the bar and the
 * formatted text until the count is done. The second button then appears and opens Start2Activity.
 * elapsedMillis is static and reset in onStart.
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

import com.androidsx.rateme.RateMeDialog;

public class StartActivity extends AppCompatActivity {

    public static int elapsedMillis;
    public static final int DELAY = 20;
    public static final int LOADING_TIME = 6000;

    private View containerProgress;
    private Button buttonOne, buttonTwo;
    private TextView txtLoading;
    private ProgressBar progressBar;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Built and shown on every onCreate, including re-creation after a configuration change;
        // it is attached under the tag "plain-dialog" through the framework fragment manager.
        new RateMeDialog.Builder(getPackageName(), "")
                .setHeaderBackgroundColor(getResources().getColor(R.color.headerBackgroundColor))
                .setBodyBackgroundColor(getResources().getColor(R.color.bodyBackgroundColor))
                .enableFeedbackByEmail("")
                .setRateButtonBackgroundColor(getResources().getColor(R.color.rateButtonBackgroundColor))
                .build()
                .show(getFragmentManager(), "plain-dialog");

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

            // Both buttons share this listener, so the view id picks the branch; any other id does
            // nothing.
            switch (view.getId()) {
                case R.id.buttonOne:
                    containerProgress.setVisibility(View.VISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    loading();
                    break;
                case R.id.buttonTwo:
                    intent = new Intent(StartActivity.this, Start2Activity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void loading() {
        if (elapsedMillis + DELAY <= LOADING_TIME) {
            // Example with 6000 ms: at 1500 elapsed, 1500*100 = 150000, and dividing by 6000f
            // gives 25.
            int percent = (int) (elapsedMillis * 100 / (float) LOADING_TIME);

            txtLoading.setText(getResources().getString(R.string.loading, percent));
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
            // Reached once elapsedMillis passes 5980. A tap after completion, with the count at
            // 6000, lands here straight away until onStart resets it.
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
