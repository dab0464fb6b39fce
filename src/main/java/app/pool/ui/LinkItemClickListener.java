/*
 * Opens the link of a tapped list entry. The entry at the clicked position is read from the
 * adapter given at construction and cast to MainActivity.SpinnerItem, and its value is passed to
 * Utils.openUrl. A null entry is ignored, and the cast assumes the adapter holds only SpinnerItem
 * objects.
 */
package app.pool.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.MainActivity;

public class LinkItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final ArrayAdapter adapter;

    public LinkItemClickListener(MainActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.SpinnerItem item = (MainActivity.SpinnerItem) adapter.getItem(position);
        if (item != null) {
            Utils.openUrl(activity, item.value);
        }
    }
}
