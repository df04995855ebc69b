/*
 * Builds the info screen. It sets the activity's ad, button and toolbar visibility, wires four
 * rows to InfoClickListener with codes 0 to 3, and locks the activity to portrait. Code 3 has no
 * case of its own and takes the listener's default branch.
 */
package app.screens;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;

public class InfoFragment extends Fragment {
  public MainActivity mainActivity;

  @Override
  public final void onResume() {
    mainActivity.getSupportActionBar().setTitle("정보");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    mainActivity = (MainActivity) getActivity();
    mainActivity.setAdViewVisible(true);
    mainActivity.setButtonVisible(false);
    mainActivity.setToolbarVisible(true);
    View root = inflater.inflate(R.layout.fragment_info, container, false);
    root.findViewById(R.id.rateUs).setOnClickListener(new InfoClickListener(this, 0));
    root.findViewById(R.id.sendInquiry).setOnClickListener(new InfoClickListener(this, 1));
    root.findViewById(R.id.clickShare).setOnClickListener(new InfoClickListener(this, 2));
    root.findViewById(R.id.donateDeveloper).setOnClickListener(new InfoClickListener(this, 3));

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
    // The count is read from the default shared preferences, with 0 when absent. The badge appears
    // only from 21 opens on, because 20 itself fails the check.
    int openCount = prefs.getInt("app_open_count", 0);
    if (20 < openCount) {
      root.findViewById(R.id.rateUsBadge).setVisibility(View.VISIBLE);
    }

    mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    return root;
  }
}
