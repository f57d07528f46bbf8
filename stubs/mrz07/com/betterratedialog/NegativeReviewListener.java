/* Replacement for the rate-dialog library's NegativeReviewListener (the library is not served here). */
package mrz07.com.betterratedialog;

public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
