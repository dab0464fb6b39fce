/*
 * Dialog button listener that only dismisses the clicked dialog; the editor passed to the
 * constructor is not kept.
 */
package app.pool.ui;

import android.content.DialogInterface;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(TeamActivity.RatingEditor dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
