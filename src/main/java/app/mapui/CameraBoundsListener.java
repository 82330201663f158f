/*
 * Waits for the map view to reach a usable size, then applies a stored camera bounds update once.
 * onLayoutChange derives the padding from the view's current size and the requested padding,
 * unregisters itself, and builds the update with Tasks.newBoundsUpdate before animating or moving
 * the camera.
 */
package app.mapui;

import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;

import helpers.Tasks;

import mapview.CameraChange;
import mapview.MapController;

/**
 * Applies the camera bounds once the map view has been laid out with a usable size.
 */
public final class CameraBoundsListener implements View.OnLayoutChangeListener {
    public final View view;
    public final int paddingPx;
    public final int mode;
    public final MapController map;
    public final LatLngBounds bounds;

    public CameraBoundsListener(View view, int paddingPx, int mode, MapController map, LatLngBounds bounds) {
        this.view = view;
        this.paddingPx = paddingPx;
        this.mode = mode;
        this.map = map;
        this.bounds = bounds;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int widthPx = view.getWidth();
        int heightPx = view.getHeight();
        // Padding is the smallest of a third of the width, a third of the height and paddingPx;
        // e.g. a 600x300 px view with paddingPx 48 gives min(200, 100, 48) = 48. A side under 3 px
        // gives 0, and the listener then stays registered.
        int minLayoutPx = Math.min(Math.min(widthPx / 3, heightPx / 3), paddingPx);

        if (minLayoutPx != 0) {
            view.removeOnLayoutChangeListener(this);
            CameraChange update = Tasks.newBoundsUpdate(bounds, minLayoutPx);

            // Mode 1 animates the camera; any other value moves it at once.
            if (mode == 1) map.animateTo(update);
            else map.moveTo(update);
        }
    }
}
