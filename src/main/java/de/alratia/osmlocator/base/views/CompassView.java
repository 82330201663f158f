package de.alratia.osmlocator.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arrow pointing from the device towards a POI: direction is the bearing to the POI, bearing
 * the device's heading, both in degrees from north.
 */
public class CompassView extends View {
    public float bearing;
    public float direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        arrow.reset();
        arrow.moveTo(w / 2, 0);
        arrow.lineTo(w, h);
        arrow.lineTo(w / 2, h * 3 / 4);
        arrow.lineTo(0, h);
        arrow.close();
        canvas.save();
        canvas.rotate(direction - bearing, w / 2, h / 2);
        canvas.drawPath(arrow, paint);
        canvas.restore();
    }
}
