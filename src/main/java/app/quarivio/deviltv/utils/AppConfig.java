/*
 * Holds fixed web, image and contact addresses, plus one helper that works out how many
 * fixed-width columns fit across the screen.
 */
package app.quarivio.deviltv.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AppConfig {

    public static final String BASE_URL = "http://media.example/";
    /**
     * Built from BASE_URL, so changing the base also moves the image location.
     */
    public static final String IMAGE_BASE_URL = BASE_URL + "images/";
    public static final String NEW_CONNECTION = "https://docs.google.com/forms/d/YOUR_FORM_ID/prefill";
    public static final String CONTACT_EMAIL = "info@company.example";

    public static final String TMDB_IMAGE_BANNER = "https://image.tmdb.org/t/p/w1920_and_h800_multi_faces";
    public static final String TMDB_IMAGE_LOGO = "https://image.tmdb.org/t/p/w600_and_h900_bestv2";

    public static final String OFFICIAL_WEBSITE = "https://company.example/";
    public static final String GSTL_OFFICIAL_WEBSITE = "https://vendor.example/";

    public static final String MOVIE = "http://movies.isp.example";
    public static final String TELEGRAM = "https://t.me/examplechannel";

    public static int CalNoOfColumns(Context context, int columnWidthDp) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the screen width from pixels to dp and truncates the quotient; for example 1080
        // px at density 2.625 is about 411 dp, and with 120 dp columns that gives 3.43, returned
        // as 3, while a screen narrower than one column gives 0.
        return (int) ((displayMetrics.widthPixels / displayMetrics.density) / columnWidthDp);
    }
}
