/*
 * Drives the fortune screen and the info screen of a freshly started MainActivity through
 * inherited helpers, checking shown views, stored preferences, toasts and the intents each button
 * fires. draw clicks a button, lets queued work run, and checks the percent text's format and
 * colour and which views are visible. record reads the stored result from the activity's own
 * private preferences. The redraw test also covers the rewarded-ad state kept in GlobalContext and
 * in default preferences.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.melnoto.stockaddcalculator.common.GlobalContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FortuneInfoTest extends AppDriver {
    @Before
    public void start() {
        startMain();
    }

    boolean shown(int id) {
        return main.findViewById(id).isShown();
    }

    void draw(int button) {
        main.findViewById(button).performClick();
        idle(2);
        String percent = text(R.id.fortunePercent);
        // The percent must be an optional sign, digits and a percent sign, such as "+12%" or
        // "-3%"; on failure the message is the text itself.
        assertTrue(percent, percent.matches("[+-]?\\d+%"));
        int value = Integer.parseInt(percent.replace("%", ""));
        // Colour follows the sign: +12 expects red, -3 blue, and 0 dark gray.
        assertEquals(value > 0 ? Color.RED : value < 0 ? Color.BLUE : Color.DKGRAY,
                ((TextView) main.findViewById(R.id.fortunePercent)).getCurrentTextColor());
        assertTrue(shown(R.id.fortuneResult));
        assertFalse(shown(R.id.fortuneImage));
        assertFalse(shown(R.id.drawButton));
        assertTrue(shown(R.id.resultButton));
    }

    int record() {
        // -100 is returned when no record has been stored yet.
        return main.getPreferences(Context.MODE_PRIVATE).getInt("fortune_record", -100);
    }

    @Test
    public void drawOnceThenAgainAfterRewardedAd() {
        navigate("오늘의 운세");
        assertTrue(shown(R.id.drawButton));
        draw(R.id.drawButton);
        int first = record();
        // Only positive records get a leading plus, so 7 shows as "+7%" and -4 as "-4%".
        assertEquals((first > 0 ? "+" : "") + first + "%", text(R.id.fortuneRecord));

        draw(R.id.resultButton);
        // A second draw through the result button may keep or raise the stored record but never
        // lower it.
        assertTrue(record() >= first);
        // The redraw must have stored a nonzero time for the rewarded ad in default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getLong("rewarded_ad_show_time", 0) > 0);
        assertNotNull(GlobalContext.rewardedAd);

        // With the shared ad cleared, the next click must give the retry toast and leave the
        // fortune image shown.
        GlobalContext.rewardedAd = null;
        main.findViewById(R.id.resultButton).performClick();
        assertEquals("잠시 후 시도해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.fortuneImage));
    }

    @Test
    public void sameDayReopenShowsRecordWithoutDrawButton() {
        navigate("오늘의 운세");
        draw(R.id.drawButton);
        String shownRecord = text(R.id.fortuneRecord);
        // Leaving and reopening the screen must show the same record, so it is read back rather
        // than drawn again.
        navigate("정보");
        navigate("오늘의 운세");
        assertEquals(shownRecord, text(R.id.fortuneRecord));
        assertFalse(shown(R.id.drawButton));
        assertTrue(shown(R.id.resultButton));
    }

    Intent clickAndGetIntent(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void infoLinksAndRateBadge() {
        navigate("정보");
        assertFalse(shown(R.id.rateUsBadge));
        assertEquals("market://details?id=com.melnoto.stockaddcalculator",
                clickAndGetIntent(R.id.rateUs).getDataString());

        Intent mail = clickAndGetIntent(R.id.sendInquiry).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("developer@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version : 1.6.9"));

        Intent share = clickAndGetIntent(R.id.clickShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.melnoto.stockaddcalculator",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, clickAndGetIntent(R.id.donateDeveloper).getAction());

        // An open count of 21 is stored, and the info screen is then left and reopened so the
        // badge state is read again.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("app_open_count", 21).apply();
        navigate("수익률 계산");
        navigate("정보");
        assertTrue(shown(R.id.rateUsBadge));
    }
}
