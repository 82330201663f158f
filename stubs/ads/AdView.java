package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import adlog.AdLogger;

/**
 * Stand-in for the ad SDK's banner view. There is no ad server: a loaded banner shows a plain
 * placeholder naming its ad unit.
 */
public class AdView extends FrameLayout {
    private String adUnitId = "";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequestHolder request) {
        removeAllViews();
        if (adUnitId.isEmpty()) {
            AdLogger.logError("The ad unit ID must be set before loadAd is called.", null);
            return;
        }
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad: " + adUnitId);
        addView(placeholder);
    }
}
