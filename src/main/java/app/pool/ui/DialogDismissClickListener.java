/*
 * Dialog button listener that closes the rating editor's own dialog, when one is set, and then the
 * dialog whose button was clicked.
 */
package app.pool.ui;

import android.content.DialogInterface;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final TeamActivity.RatingEditor dialog;

    public DialogDismissClickListener(TeamActivity.RatingEditor dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
        dialogInterface.dismiss();
    }
}
