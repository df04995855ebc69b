package app.actions;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.screens.ProfitRateFragment;
import app.screens.WebPageFragment;

import com.melnoto.stockaddcalculator.MainActivity;

/**
 * Action 6: MainActivity's menu button opens the drawer. Action 7: WebPageFragment's close button
 * leaves the web page for the first screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public NavigationClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 6:
                ((MainActivity) owner).drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                ((WebPageFragment) owner).mainActivity.replaceFragment(new ProfitRateFragment());
                break;
        }
    }
}
