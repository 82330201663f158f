package icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import colors.Palette;

import java.util.HashMap;

import mapobjects.MarkerIcon;

import model.Poi;

import wrappers.ObjectHolder;

/**
 * The POI icons, made once per category and kept until the cache is cleared.
 */
public final class IconProvider {
    private static final IconProvider INSTANCE = new IconProvider();
    public final HashMap<String, Object> cache = new HashMap<>();

    public static IconProvider getInstance() {
        return INSTANCE;
    }

    /** The marker icon of the POI's category: a pin in the category's colour. */
    public Icon forPoi(Poi poi) {
        synchronized (cache) {
            Icon icon = (Icon) cache.get(poi.type);
            if (icon == null) {
                int color = Palette.colors[Math.abs(String.valueOf(poi.type).hashCode() % Palette.colors.length)];
                icon = new Icon(drawPin(color));
                cache.put(poi.type, icon);
            }
            return icon;
        }
    }

    /** A 32 x 44 px pin: a disc whose sides meet in a point at the bottom centre. */
    private static Bitmap drawPin(int color) {
        Bitmap bitmap = Bitmap.createBitmap(32, 44, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Path pin = new Path();
        pin.moveTo(16, 44);
        pin.lineTo(2, 20);
        pin.lineTo(30, 20);
        pin.close();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(pin, paint);
        canvas.drawCircle(16, 16, 15, paint);
        return bitmap;
    }

    public static final class Icon {
        public final Bitmap bitmap;

        Icon(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public MarkerIcon toDescriptor() {
            return new MarkerIcon(new ObjectHolder(bitmap));
        }
    }
}
