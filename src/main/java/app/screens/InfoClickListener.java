/*
 * Runs the info screen's actions by code. Code 0 opens this app's Play Store page, 1 opens an
 * email chooser filled with app and device details, 2 shares the app's store link, and any other
 * code opens a blog page.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class InfoClickListener implements View.OnClickListener {
  public final int action;
  public final InfoFragment fragment;

  public InfoClickListener(InfoFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        // Only this case catches a failure to start the activity, showing a toast when no app
        // handles market: links.
        try {
          Intent i = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + fragment.mainActivity.getPackageName()));
          fragment.startActivity(i);
        } catch (Exception e) {
          GlobalContext.showToast("Play 스토어를 설치해 주세요.");
        }
        break;
      case 1: {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[] {
          fragment.getString(R.string.developer_email)
        });
        i.putExtra(Intent.EXTRA_SUBJECT, "주식계산기 문의 드립니다.");
        // The body holds a fixed app version string, the device model, the Android release string
        // and the SDK level, followed by a prompt asking the user to describe the problem.
        i.putExtra(Intent.EXTRA_TEXT, String.format("App Version : %s\n" +
                        "Device Model : %s\n" +
                        "Android Version : %s\n" +
                        "SDK Version : %d\n" +
                        "오류 상황을 설명해 주세요 : \n", "1.6.9",
                Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));

        fragment.startActivity(Intent.createChooser(i, "이메일 문의"));
        break;
      }
      case 2:
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "주식 계산기");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
                fragment.mainActivity.getPackageName());
        fragment.startActivity(Intent.createChooser(shareIntent, "공유"));
        break;
      default:
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://blog.example/2020/05/blog-post.html")));
    }
  }
}
