/*
 * Turns a WebView download into a system DownloadManager job saved under the public Downloads
 * folder, with a notification when it completes and a toast once it is queued. If building or
 * queuing the request throws and write-storage permission is not granted, it shows a permission
 * snackbar on the web view and asks for that permission.
 */
package app.screens;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.compat.PermissionCheckApi31;
import app.compat.PermissionCheckApi32;
import app.compat.PermissionCheckLegacy;
import app.compat.PermissionRequester;
import app.permission.PermissionCompat;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class FileDownloadListener implements DownloadListener {
  public final WebPageFragment fragment;

  public FileDownloadListener(WebPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDownloadStart(
          String url,
          String userAgent,
          String contentDisposition,
          String mimetype,
          long contentLength) {
    try {
      // The file name is guessed from the URL, the Content-Disposition header and the MIME type.
      // It titles the request and names the saved file. The page's User-Agent is passed on, so the
      // server sees the same client string the WebView sent.
      String fileName = URLUtil.guessFileName(
              url, contentDisposition, mimetype);

      DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
      req.setTitle(fileName);
      req.setDescription("Downloading file");
      req.setMimeType(mimetype);
      req.addRequestHeader("User-Agent", userAgent);
      req.setAllowedOverMetered(true);
      req.setAllowedOverRoaming(true);
      req.setNotificationVisibility(
              DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
      req.setDestinationInExternalPublicDir(
              Environment.DIRECTORY_DOWNLOADS, fileName);

      DownloadManager dm = (DownloadManager)
              fragment.mainActivity.getSystemService(
                      Context.DOWNLOAD_SERVICE);

      // Any exception up to and including enqueue lands in the catch. When the permission is
      // already granted, the failure is dropped without a message.
      dm.enqueue(req);
      GlobalContext.showToast("파일 다운로드");
    } catch (Exception e) {
      if (PermissionCompat.checkPermission(GlobalContext.context,
              Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        MainActivity act = fragment.mainActivity;
        @SuppressWarnings("deprecation") String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The rationale check uses a different helper by SDK level: one for API 32 and above, one
        // for API 31, and a legacy one below that.
        int sdkInt = Build.VERSION.SDK_INT;
        // true when no rationale needs to be shown before requesting
        boolean noRationale = sdkInt < Build.VERSION_CODES.TIRAMISU
                && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)
                || (sdkInt >= Build.VERSION_CODES.S_V2
                ? !PermissionCheckApi32.shouldShowRationale(act, permission)
                : sdkInt == Build.VERSION_CODES.S
                ? !PermissionCheckApi31.shouldShowRationale(act, permission)
                : !PermissionCheckLegacy.shouldShowRationale(act, permission));

        // Both branches show the same snackbar and request the permission under request code 100.
        if (noRationale) {
          GlobalContext.showPermissionSnackbar(fragment.webView);
          PermissionRequester.requestPermissions(fragment.mainActivity, new String[] {
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
          }, 100);
        } else {
          GlobalContext.showPermissionSnackbar(fragment.webView);
          PermissionRequester.requestPermissions(fragment.mainActivity, new String[] {
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
          }, 100);
        }
      }
    }
  }
}
