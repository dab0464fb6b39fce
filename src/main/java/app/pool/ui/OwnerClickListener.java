/*
 * Opens the owning TeamsFragment's filter dialog on each click of the view it is set on.
 */
package app.pool.ui;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener {

    public final TeamsFragment owner;

    public OwnerClickListener(TeamsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showFilterDialog();
    }
}
