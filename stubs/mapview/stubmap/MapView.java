package stubmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a map SDK's map view (its renderer can't run here): no tiles, only a plain plane
 * around a centre on which markers are placed by their coordinates, scaled so that all fit, drawn
 * as dots; a tap on a marker is reported to the listener with the marker's index.
 */
public class MapView extends View {

    /** Told which marker (by the order they were added) was tapped. */
    public interface OnMarkerClickListener {
        void onMarkerClick(int index);
    }

    private double centreLat;
    private double centreLng;
    private List<double[]> markers = new ArrayList<>();
    private OnMarkerClickListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = 8 * getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFE8EEF2);
    }

    public void setCentre(double lat, double lng) {
        centreLat = lat;
        centreLng = lng;
        invalidate();
    }

    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    public void addMarker(double lat, double lng) {
        markers.add(new double[]{lat, lng});
        invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.listener = listener;
    }

    /** Where the marker is drawn, in view pixels: north up, east right, the centre in the middle. */
    public PointF pointOf(int index) {
        double cos = Math.cos(Math.toRadians(centreLat));
        double reach = 0;
        for (double[] m : markers) {
            reach = Math.max(reach, Math.max(Math.abs(m[0] - centreLat), Math.abs((m[1] - centreLng) * cos)));
        }
        double scale = reach == 0 ? 0 : (Math.min(getWidth(), getHeight()) / 2f - 2 * dotRadius) / reach;
        double[] m = markers.get(index);
        return new PointF((float) (getWidth() / 2f + (m[1] - centreLng) * cos * scale),
                (float) (getHeight() / 2f - (m[0] - centreLat) * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, dotRadius / 2, paint);
        paint.setColor(Color.RED);
        for (int i = 0; i < markers.size(); i++) {
            PointF p = pointOf(i);
            canvas.drawCircle(p.x, p.y, dotRadius, paint);
        }
    }

    /** A tap within three dot radii of a marker picks the nearest one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int nearest = -1;
        double best = 3 * dotRadius;
        for (int i = 0; i < markers.size(); i++) {
            PointF p = pointOf(i);
            double d = Math.hypot(p.x - event.getX(), p.y - event.getY());
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        if (nearest >= 0 && listener != null) {
            listener.onMarkerClick(nearest);
        }
        return true;
    }
}
