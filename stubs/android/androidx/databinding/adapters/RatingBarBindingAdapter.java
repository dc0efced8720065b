// Stand-in for androidx.databinding:databinding-adapters (RatingBarBindingAdapter): sets a bound
// rating when it differs from the shown one.
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {

    private RatingBarBindingAdapter() {
    }

    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
