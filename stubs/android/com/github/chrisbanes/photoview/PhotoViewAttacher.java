// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoViewAttacher): pinch zoom, pan and
// double-tap zoom on an ImageView through its image matrix. The image is first placed by the
// chosen scale type; the user's zoom and pan are applied on top, kept within 1x-3x and the view.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean zoomable = true;
    private Drawable lastDrawable;
    private int lastWidth;
    private int lastHeight;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            scaleType = imageView.getScaleType();
        }
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                        postScale(target / getScale(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        // No fling is handled, so a pan stops with the finger, unlike PhotoView, which keeps
        // scrolling after a fling.
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) return false;
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                // The zoom jumps at once here, whereas PhotoView animates the double-tap zoom.
                postScale(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return PhotoViewAttacher.this.imageView.performClick();
            }
        });
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        update();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /** Sets how the unzoomed image is placed; MATRIX is not accepted as it is used for zooming. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // A MATRIX type is silently ignored here, where PhotoView throws IllegalStateException for
        // it.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    /** Places the current image anew by the scale type and drops any zoom. */
    public void update() {
        suppMatrix.reset();
        if (zoomable) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            updateBaseMatrix();
            applyMatrix();
        } else {
            imageView.setScaleType(scaleType);
        }
    }

    /** Re-places the image when the drawable or the view size changed (e.g. an image finished loading). */
    @Override
    public boolean onPreDraw() {
        if (zoomable && (imageView.getDrawable() != lastDrawable
                || imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight)) {
            update();
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomable || imageView.getDrawable() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || scaleDetector.isInProgress();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void postScale(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        lastDrawable = drawable;
        lastWidth = imageView.getWidth();
        lastHeight = imageView.getHeight();
        float viewWidth = lastWidth - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = lastHeight - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) return;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) return;
        float widthScale = viewWidth / width;
        float heightScale = viewHeight / height;
        RectF source = new RectF(0, 0, width, height);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        switch (scaleType) {
            case CENTER:
                baseMatrix.postTranslate((viewWidth - width) / 2f, (viewHeight - height) / 2f);
                break;
            case CENTER_CROP: {
                float scale = Math.max(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float scale = Math.min(1f, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
                break;
            }
            case FIT_START:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
                break;
            default:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
                break;
        }
    }

    /** Keeps the zoomed image over the view: centred when smaller, no empty edge when larger. */
    private void checkBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx;
        if (rect.width() <= viewWidth) dx = (viewWidth - rect.width()) / 2f - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < viewWidth) dx = viewWidth - rect.right;
        else dx = 0;
        float dy;
        if (rect.height() <= viewHeight) dy = (viewHeight - rect.height()) / 2f - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < viewHeight) dy = viewHeight - rect.bottom;
        else dy = 0;
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        if (getScale() > MIN_SCALE) {
            checkBounds();
        } else {
            suppMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
