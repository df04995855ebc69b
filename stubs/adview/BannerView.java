// Stand-in for the ad SDK's AdView: a plain box of the banner size, filled once loaded.
package adview;

import android.content.Context;
import android.view.View;

import adrequest.LoadRequest;

public final class BannerView extends View {
    public String adUnitId;
    BannerSize adSize = BannerSize.INVALID;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void load(LoadRequest request) {
        setBackgroundColor(0xFFB0BEC5);
    }

    /** The plain banner does not refresh, so there is nothing to resume or pause. */
    public void resume() {
    }

    public void pause() {
    }

    /** Drops the loaded ad, so the box shows empty. */
    public void destroy() {
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
