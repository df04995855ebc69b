/*
 * Shows a once-per-day fortune draw. When the draw animation ends, a weighted random pick chooses
 * one of twelve grades, and each grade maps to a random percent within its own band. The result is
 * shown in red for gains and blue for losses. The best percent and the date of the last draw are
 * kept in the activity's private preferences. onCreateView reads the date back and, if it is
 * today, shows the stored record and the result button instead of the draw button. The two buttons
 * hand off to AdOfferClickListener with actions 0 and 1.
 */
package app.screens;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FortuneFragment extends Fragment
        implements Animation.AnimationListener {

    /**
     * Weights in percent per grade, summing to exactly 100 (0.5 + 1 + 2.5 + ... + 0.7). The draw
     * in onAnimationEnd relies on this so that its upper bound of 1000 tenths is always reached.
     * The map is static but filled by each constructor call; repeated puts of the same keys leave
     * it at twelve entries.
     */
    public static final HashMap<FortuneLevel, Double> levelRates = new HashMap<>();

    public FortuneFragment() {
        levelRates.put(FortuneLevel.DAEGIL, 0.5);     // 대길
        levelRates.put(FortuneLevel.JUNGGIL, 1.);  // 중길
        levelRates.put(FortuneLevel.SOGIL, 2.5);      // 소길
        levelRates.put(FortuneLevel.GIL, 6.);         // 길
        levelRates.put(FortuneLevel.BANGIL, 9.);      // 반길
        levelRates.put(FortuneLevel.MALGIL, 27.);     // 말길
        levelRates.put(FortuneLevel.MALSOGIL, 31.5);        // 말소길
        levelRates.put(FortuneLevel.HYUNG, 10.3);        // 흉
        levelRates.put(FortuneLevel.SOHYUNG, 7.);        // 소흉
        levelRates.put(FortuneLevel.BANHYUNG, 3.);      // 반흉
        levelRates.put(FortuneLevel.MALHYUNG, 1.5);      // 말흉
        levelRates.put(FortuneLevel.DAEHYUNG, 0.7);   // 대흉
    }

    public static void showPercent(TextView percentText, int percent) {
        // Positive values get a plus sign and red text, negatives blue and zero dark gray: 5 shows
        // "+5%", -3 shows "-3%" and 0 shows "0%".
        percentText.setText((percent > 0 ? "+" : "") + percent + "%");
        percentText.setTextColor(percent > 0 ? Color.RED : percent < 0 ? Color.BLUE : Color.DKGRAY);
    }

    /**
     * The day key is compared as a plain string, so only draws on the same calendar day in the
     * device's default time zone match.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public final Random random = new Random();
    public Button drawButton, resultButton;
    public TextView recordText, resultText, percentText;
    public ImageView fortuneImage;
    public MainActivity mainActivity;
    /**
     * Starts at -100, below the lowest possible percent of -30, so the first draw in a fresh
     * fragment without today's saved date always becomes the record and overwrites the stored
     * value.
     */
    public int bestRecord = -100;

    @Override
    public final void onResume() {
        mainActivity.getSupportActionBar().setTitle("오늘의 운세");
    }

    /**
     * @noinspection unused
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * @noinspection unused
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fortuneImage.setVisibility(View.GONE);

        // rate is 1..1000 in tenths of a percent; for example, 437 stands for 43.7. The loop adds
        // weights until the running sum, counted in whole tenths, reaches it, so 1000 always ends
        // on a grade. HashMap order is unspecified, but that only moves each grade's interval, not
        // its size.
        final int rate = random.nextInt(1000) + 1;
        double sum = 0;
        for (Map.Entry<FortuneLevel, Double> entry : levelRates.entrySet()) {
            sum += entry.getValue();
            // Rounding the running sum to whole tenths keeps the intervals exact even when a
            // product such as 87.8 * 10 comes out just below 878 in floating point.
            if (rate <= Math.round(sum * 10)) {
                FortuneLevel level = entry.getKey();
                String result = "";
                int percent = 0;
                // Each grade has a band of five or six values that falls with the grade: DAEGIL
                // gives 26..30, MALGIL 0..5, MALSOGIL -1..-5 and DAEHYUNG -26..-30, so no two
                // bands overlap.
                switch (level) {
                    case DAEGIL:
                        result = "大吉(대길)";
                        percent = 26 + random.nextInt(5);
                        break;
                    case JUNGGIL:
                        result = "中吉(중길)";
                        percent = 21 + random.nextInt(5);
                        break;
                    case SOGIL:
                        result = "小吉(소길)";
                        percent = 16 + random.nextInt(5);
                        break;
                    case GIL:
                        result = "吉(길)";
                        percent = 11 + random.nextInt(5);
                        break;
                    case BANGIL:
                        result = "半吉(반길)";
                        percent = 6 + random.nextInt(5);
                        break;
                    case MALGIL:
                        result = "末吉(말길)";
                        percent = random.nextInt(6);
                        break;
                    case MALSOGIL:
                        result = "末小吉(말소길)";
                        percent = -1 - random.nextInt(5);
                        break;
                    case HYUNG:
                        result = "凶(흉)";
                        percent = -6 - random.nextInt(5);
                        break;
                    case SOHYUNG:
                        result = "小凶(소흉)";
                        percent = -11 - random.nextInt(5);
                        break;
                    case BANHYUNG:
                        result = "半凶(반흉)";
                        percent = -16 - random.nextInt(5);
                        break;
                    case MALHYUNG:
                        result = "末凶(말흉)";
                        percent = -21 - random.nextInt(5);
                        break;
                    case DAEHYUNG:
                        result = "大凶(대흉)";
                        percent = -26 - random.nextInt(5);
                        break;
                }
                showPercent(percentText, percent);
                resultText.setText(result);

                // The record is saved only when it is beaten, so a lower draw leaves both the
                // display and the stored value as they were.
                if (bestRecord < percent) {
                    bestRecord = percent;
                    showPercent(recordText, percent);

                    mainActivity.getPreferences(Context.MODE_PRIVATE).edit().putInt("fortune_record", bestRecord).apply();
                }
                break;
            }
        }

        // After a draw the result button replaces the draw button, the same button state
        // onCreateView restores later that day.
        resultText.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.VISIBLE);
        drawButton.setVisibility(View.GONE);
        resultButton.setVisibility(View.VISIBLE);
        resultButton.setEnabled(true);

        // Saved after every draw; onCreateView compares it with today's date to hide the draw button.
        String openDate = dateFormat.format(new Date());
        mainActivity.getPreferences(Context.MODE_PRIVATE).edit().putString("fortune_open_date", openDate).apply();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The activity is cached before anything else runs; onResume, which comes after
        // onCreateView, depends on this field being set.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setAdViewVisible(true);
        mainActivity.setButtonVisible(false);
        mainActivity.setToolbarVisible(true);

        View root = inflater.inflate(R.layout.fragment_fortune, container, false);

        recordText = root.findViewById(R.id.fortuneRecord);
        fortuneImage = root.findViewById(R.id.fortuneImage);
        resultText = root.findViewById(R.id.fortuneResult);
        percentText = root.findViewById(R.id.fortunePercent);
        drawButton = root.findViewById(R.id.drawButton);
        resultButton = root.findViewById(R.id.resultButton);

        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        drawButton.setOnClickListener(new AdOfferClickListener(this, 0));
        resultButton.setOnClickListener(new AdOfferClickListener(this, 1));

        String today = dateFormat.format(new Date());
        // The default is an empty string, which never equals a formatted date, so a first run
        // always shows the draw button.
        String openDate = mainActivity.getPreferences(Context.MODE_PRIVATE).getString("fortune_open_date", "");
        if (today.equals(openDate)) {
            // The saved record is shown when today's draw is already done, with 0 used if no
            // record was stored.
            bestRecord = mainActivity.getPreferences(Context.MODE_PRIVATE).getInt("fortune_record", 0);
            showPercent(recordText, bestRecord);
            drawButton.setVisibility(View.GONE);
            resultButton.setVisibility(View.VISIBLE);
        }

        return root;
    }
}
