package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.appodeal.ads.Appodeal;

import java.text.Normalizer;
import java.util.List;

import app.data.json.ApiService;
import app.pool.ui2.SortOption;

/**
 * The app's own small static helpers: preferences, search names, query parts, sort options,
 * keyboard, form fields, links, banners and logo URLs.
 */
public final class Utils {

    /** The REST service, built once by the first repository and shared after. */
    public static ApiService apiService;

    private Utils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static long getLongPreference(Context context, String key) {
        return preferences(context).getLong(key, -1L);
    }

    public static void putLongPreference(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The name without accents, lower-cased, as the *_name_normal columns hold it for search. */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    /** Appends " AND " when a condition is already written. */
    public static void appendAnd(StringBuilder sb, boolean somethingWritten) {
        if (somethingWritten) {
            sb.append(" AND ");
        }
    }

    public static SimpleSQLiteQuery buildQuery(List<?> args, String select, StringBuilder where) {
        return new SimpleSQLiteQuery(select + where, args.toArray());
    }

    public static PagedList.Config pagedListConfig() {
        return new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build();
    }

    public static String orderBy(String column, String direction) {
        return column + " " + direction;
    }

    /** The default sort option of the pool list. */
    public static SortOption defaultPoolSortOption(Context context) {
        return new SortOption(context.getString(R.string.pool_name), "pool_name", "ASC");
    }

    /** The default sort option of the team list. */
    public static SortOption defaultTeamSortOption(Context context) {
        return new SortOption(context.getString(R.string.team_name), "team_name", "ASC");
    }

    /** One radio button per option, its id the option's index, the selected column checked. */
    public static void addSortOptions(RadioGroup group, List<SortOption> options, String selectedColumn, Context context) {
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i);
            button.setText(options.get(i).label);
            group.addView(button);
            if (options.get(i).column.equals(selectedColumn)) {
                group.check(i);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void hideSearchKeyboard(Context context, SearchView searchView) {
        hideKeyboard(context, searchView);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /** The first field with no text, or null when all are filled. */
    public static TextView firstEmptyField(List<? extends TextView> fields) {
        for (TextView field : fields) {
            if (TextUtils.isEmpty(textOf(field))) {
                return field;
            }
        }
        return null;
    }

    public static String textOf(TextView field) {
        return field.getText().toString().trim();
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shows the banner ad in the view with that id. */
    public static void showBanner(Activity activity, int bannerId) {
        Appodeal.setBannerViewId(bannerId);
        Appodeal.show(activity, Appodeal.BANNER_VIEW);
    }

    /** The loadable URL of a stored logo: a relative one is served by the REST server. */
    public static String logoUrl(String logo) {
        if (logo == null || logo.startsWith("http")) {
            return logo;
        }
        return System.getProperty("api.base.url", "http://api.service.example/") + logo;
    }
}
