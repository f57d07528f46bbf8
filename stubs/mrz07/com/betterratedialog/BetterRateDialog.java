/*
 * Replacement for the rate-dialog library (not served here). canShowAfter counts the launches in
 * the app's preferences; showAndDisable shows the title, the text, a row of stars in the star
 * colour and the buttons, and never lets the dialog show again. Stars below the upper bound go to
 * the NegativeReviewListener; at the bound the user is sent to the review, which belongs to the
 * store and is only logged here.
 */
package mrz07.com.betterratedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class BetterRateDialog {
    private final Context context;
    private final String storePackage;
    private final SharedPreferences prefs;
    private String rateText = "", title = "", neutralButton = "", positiveButtonText = "OK";
    private boolean forceMode, inAppReviewMode;
    private int upperBound = 5, starColor;
    private NegativeReviewListener negativeReviewListener;

    public BetterRateDialog(Context context, String storePackage) {
        this.context = context;
        this.storePackage = storePackage.isEmpty() ? context.getPackageName() : storePackage;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Counts this launch; true once there are at least n and the dialog was not disabled. */
    public boolean canShowAfter(ShowMode mode, int n) {
        int launches = prefs.getInt("rate_launch_times", 0) + 1;
        prefs.edit().putInt("rate_launch_times", launches).apply();
        return launches >= n && !prefs.getBoolean("rate_disabled", false);
    }

    public BetterRateDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public BetterRateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BetterRateDialog setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
        return this;
    }

    public BetterRateDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public BetterRateDialog setGooglePlayInAppReviewMode(boolean inAppReviewMode) {
        this.inAppReviewMode = inAppReviewMode;
        return this;
    }

    public BetterRateDialog setNegativeReviewListener(NegativeReviewListener negativeReviewListener) {
        this.negativeReviewListener = negativeReviewListener;
        return this;
    }

    public BetterRateDialog setStarColor(int starColor) {
        this.starColor = starColor;
        return this;
    }

    public BetterRateDialog setNeutralButton(String neutralButton) {
        this.neutralButton = neutralButton;
        return this;
    }

    public BetterRateDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public void showAndDisable() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(rateText);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(upperBound);
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(starColor));
        layout.addView(text);
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setCancelable(!forceMode)
                .setPositiveButton(positiveButtonText, (dialog, which) -> rated((int) stars.getRating()));
        if (!neutralButton.trim().isEmpty()) builder.setNeutralButton(neutralButton, null);
        builder.show();
        prefs.edit().putBoolean("rate_disabled", true).apply();
    }

    private void rated(int stars) {
        if (stars < upperBound) {
            if (negativeReviewListener != null) negativeReviewListener.onNegativeReview(stars);
        } else {
            Log.i("BetterRateDialog", (inAppReviewMode ? "in-app review of " : "store page of ") + storePackage);
        }
    }
}
