package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MapScaleView library (com.github.pengrad:mapscaleview), which is not served
 * here: a scale bar under a map. update(zoom, latitude) works out the ground distance of one dp at
 * that Web-Mercator zoom and latitude, picks the longest round distance (1, 2 or 5 times a power
 * of ten metres) that fits in the view's width, and draws it as a bar with its text ("500 m",
 * "2 km").
 */
public class MapScaleView extends View {

    /** Metres per dp at zoom 0 on the equator: earth's circumference over a 256 dp tile. */
    private static final double EQUATOR_METRES_PER_DP = 40075016.686 / 256;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String mText = "";
    private float mBarLength;
    private float mZoom = -1;
    private double mLatitude;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setTextSize(12 * mDensity);
    }

    public void update(float zoom, double latitude) {
        mZoom = zoom;
        mLatitude = latitude;
        computeScale();
        invalidate();
    }

    private void computeScale() {
        if (mZoom < 0)
            return;
        double metresPerPx = EQUATOR_METRES_PER_DP * Math.cos(Math.toRadians(mLatitude))
                / Math.pow(2, mZoom) / mDensity;
        int width = getWidth() > 0 ? getWidth() : Math.round(100 * mDensity);
        double maxMetres = metresPerPx * width;
        double power = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        double metres = power;
        for (int factor : new int[]{5, 2}) {
            if (factor * power <= maxMetres) {
                metres = factor * power;
                break;
            }
        }
        mBarLength = (float) (metres / metresPerPx);
        mText = metres >= 1000 ? trim(metres / 1000) + " km" : trim(metres) + " m";
    }

    private static String trim(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty())
            return;
        float y = getHeight() - mPaint.getStrokeWidth();
        canvas.drawText(mText, 0, y - 4 * mDensity, mPaint);
        canvas.drawLine(0, y, mBarLength, y, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(100 * mDensity), widthMeasureSpec);
        int height = resolveSize(Math.round(24 * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
