// Stand-in for AppCompat's AppCompatActivity with fragments: the fragment host, the delegate and
// its action bar.
package compat;

import androidx.fragment.app.I_2;

public class BaseActivity extends CompatActivity {
    final I_2 fragments = new I_2(this);
    final ActivityDelegate delegate = new ActivityDelegate(this);

    /** The fragment controller: n() gives the fragment manager. */
    public final Controller O = new Controller();

    public final class Controller {
        public I_2 n() {
            return fragments;
        }
    }

    public ActivityDelegate getDelegate() {
        return delegate;
    }

    /** getSupportActionBar */
    public SupportBar k() {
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
