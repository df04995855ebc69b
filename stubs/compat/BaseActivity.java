// Stand-in for AppCompat's AppCompatActivity with fragments: the fragment host, the delegate and
// its action bar.
package compat;

import androidx.fragment.app.FragmentManager;

public class BaseActivity extends CompatActivity {
    final FragmentManager fragments = new FragmentManager(this);
    final ActivityDelegate delegate = new ActivityDelegate(this);

    /** The fragment controller, which gives the fragment manager. */
    public final Controller mFragments = new Controller();

    public final class Controller {
        public FragmentManager getSupportFragmentManager() {
            return fragments;
        }
    }

    public ActivityDelegate getDelegate() {
        return delegate;
    }

    public SupportBar getSupportActionBar() {
        return delegate.actionBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.setResumed(true);
    }

    @Override
    protected void onPause() {
        fragments.setResumed(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }
}
