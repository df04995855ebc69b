// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener.
package navmenu;

import android.view.MenuItem;

public interface ItemSelectedListener {
    boolean onNavigationItemSelected(MenuItem item);
}
