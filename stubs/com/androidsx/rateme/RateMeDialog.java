/*
 * Stand-in for the rating dialog of com.androidsx:rate-me, which no registry reachable here serves.
 * Written from its one caller, StartActivity: only the members that it calls.
 */
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks the user to rate the app. Four stars or more, or the rate button, open the app's store
 * page; fewer stars open an email to the feedback address, where one is given.
 */
public class RateMeDialog extends DialogFragment {

    private static final int GOOD_RATING = 4;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(args.getInt("bodyColor"));

        TextView header = new TextView(getActivity());
        header.setText("Rate " + args.getString("appName") + " on the store");
        header.setTextColor(Color.WHITE);
        header.setPadding(32, 32, 32, 32);
        header.setBackgroundColor(args.getInt("headerColor"));
        layout.addView(header);

        RatingBar ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (rating >= GOOD_RATING) {
                    openStore();
                } else if (args.getString("email") != null) {
                    open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email"))));
                }
            }
        });
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(Color.BLACK);
        rate.setBackgroundColor(args.getInt("rateColor"));
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore();
            }
        });
        layout.addView(rate);

        Button close = new Button(getActivity());
        close.setText("Not now");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        layout.addView(close);

        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }

    private void openStore() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getArguments().getString("packageName"))));
    }

    private void open(Intent intent) {
        startActivity(intent);
        dismiss();
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt("rateColor", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
