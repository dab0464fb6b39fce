package c.a0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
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
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.text.Normalizer;
import java.util.List;

import app.data.json.ApiService;
import app.pool.ui2.SortOption;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

/**
 * Static calls that the shrunk build merged into one class: library statics handed on to the
 * library, and the app's own small helpers.
 */
public final class z {

    /** The REST service, built once by the first repository and shared after. */
    public static ApiService f;

    private z() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static String w0(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void c1(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static long n0(Context context, String key) {
        return preferences(context).getLong(key, -1L);
    }

    public static void b1(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void Z0(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The name without accents, lower-cased, as the *_name_normal columns hold it for search. */
    public static String o0(String name) {
        if (name == null) {
            return null;
        }
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    /** Appends " AND " when a condition is already written. */
    public static void w(StringBuilder sb, boolean somethingWritten) {
        if (somethingWritten) {
            sb.append(" AND ");
        }
    }

    public static SimpleSQLiteQuery t0(List<String> args, String select, StringBuilder where) {
        return new SimpleSQLiteQuery(select + where, args.toArray());
    }

    public static PagedList.Config s0() {
        return new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build();
    }

    public static String v0(String column, String direction) {
        return column + " " + direction;
    }

    public static boolean x(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    /** The stored sort option of the pool list. */
    public static SortOption j0(Context context) {
        return new SortOption(context.getString(R.string.pool_name), "pool_name", "ASC");
    }

    /** The stored sort option of the team list. */
    public static SortOption k0(Context context) {
        return new SortOption(context.getString(R.string.team_name), "team_name", "ASC");
    }

    /** One radio button per option, its id the option's index, the selected column checked. */
    public static void v(RadioGroup group, List<SortOption> options, String selectedColumn, Context context) {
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

    public static void D0(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void E0(Context context, SearchView searchView) {
        hideKeyboard(context, searchView);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /** The first field with no text, or null when all are filled. */
    public static TextView K0(List<? extends TextView> fields) {
        for (TextView field : fields) {
            if (TextUtils.isEmpty(y0(field))) {
                return field;
            }
        }
        return null;
    }

    public static String y0(TextView field) {
        return field.getText().toString().trim();
    }

    public static void W0(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shows the banner ad in the view with that id. */
    public static void l1(Activity activity, int bannerId) {
        Appodeal.setBannerViewId(bannerId);
        Appodeal.show(activity, Appodeal.BANNER_VIEW);
    }

    public static boolean M0(Object object) {
        return object != null;
    }

    /** The loadable URL of a stored logo: a relative one is served by the REST server. */
    public static String A0(String logo) {
        if (logo == null || logo.startsWith("http")) {
            return logo;
        }
        return "http://api.service.example/" + logo;
    }

    public static int A1(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int g1(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static String Y(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static <T extends Parcelable> T X(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static void o1(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void f0(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static boolean g0(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
