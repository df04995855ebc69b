// Stand-in for AppCompat's AppCompatActivity: the framework activity serves the screens that use it.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
