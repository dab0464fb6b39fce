/*
 * Closes the AlertDialog passed to its constructor each time the view it listens to is clicked;
 * onClick does nothing else.
 */
package app.pool.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final PoolActivity activity;

    public DialogDismissListener(PoolActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
