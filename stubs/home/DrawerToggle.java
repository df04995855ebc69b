// Stand-in for AppCompat's ActionBarDrawerToggle: the toolbar's navigation icon opens and closes
// the drawer and turns with it.
package home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melnoto.stockaddcalculator.R;

import compat.ToggleDelegate;

import graphics.ArrowDrawable;

public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawer;
    public final ArrowDrawable arrow;
    public final ToggleDelegate delegate;
    public final boolean indicatorEnabled = true;
    public final int openDescription = R.string.drawer_open;
    public final int closeDescription = R.string.drawer_close;
    public boolean warnedNavigationIcon;

    public DrawerToggle(Activity activity, Context context, DrawerLayout drawer, Toolbar toolbar) {
        this.drawer = drawer;
        this.arrow = new ArrowDrawable(context);
        this.delegate = new ToggleDelegate(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            if (DrawerLayout.isDrawerOpen(drawer.findDrawerWithGravity(GravityCompat.START))) {
                drawer.closeDrawers();
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /** 0 shows the menu icon, 1 the open state. */
    public void setPosition(float position) {
        arrow.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // This stub passes the offset to the arrow unclamped and always, unlike
        // ActionBarDrawerToggle, which clamps it to 0..1 and sets position 0 when slide animation
        // is off.
        setPosition(slideOffset);
    }
}
