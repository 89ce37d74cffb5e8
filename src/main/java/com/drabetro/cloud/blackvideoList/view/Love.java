/*
 * Touch-driven animation layer: every touch event delivered to this layout adds an icon ImageView
 * at the touch point and runs one AnimatorSet on it, built from the static factory methods. The
 * set pops the icon in, tilts it, then floats it upward while it grows and fades. When the whole
 * set ends, the icon is taken out of the layout again, so icons do not pile up.
 */
package com.drabetro.cloud.blackvideoList.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wondertek.cj_yun.R;

import java.util.Random;

public class Love extends RelativeLayout {

    /**
     * Kept from the constructors and used to create each icon ImageView.
     */
    private Context context;
    /**
     * Tilt angles in degrees for each new icon, one picked at random in onTouchEvent.
     */
    float[] rotationAngles = {-30, -20, 0, 20, 30};
    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }
    public static ObjectAnimator createAlphaAnimator(View target, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
    private void setContext(Context context) {
        this.context = context;
    }
    public Love(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setContext(context);
    }

    /**
     * Given one value, ObjectAnimator animates from the view's current rotation to it; the caller
     * passes duration 0, so the tilt is applied at once. The anonymous interpolator returns its
     * input, which is linear timing.
     */
    public static ObjectAnimator createRotationAnimator(View view, long duration, long delay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }

    public static ObjectAnimator createScaleAnimator(View target, String propertyName, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createTranslationYAnimator(View target, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;}
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A new icon is created for every event passed here, with no check of the action type.
        final ImageView imageView = new ImageView(context);
        // The 300x300 box is placed with its horizontal centre on the touch x (x - 150) and its
        // bottom edge on the touch y (y - 300); for example, a touch at (500, 800) gives left
        // margin 350 and top margin 500.
        LayoutParams params = new LayoutParams(300,300);
        params.leftMargin=(int)event.getX() -150;
        params.topMargin=(int)event.getY() -300;
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.zan_ganyun));
        imageView.setLayoutParams(params);
        this.addView(imageView);

        AnimatorSet set = new AnimatorSet();
        // Timeline in ms: scale 2.0 to 0.9 and fade in over 0-100, settle to 1.0 over 150-200,
        // then from 400 fade out (ends 700), grow to 3x (ends 1100) and rise 600 px (ends 1200).
        // The tilt is one of the five angles chosen at random.
        set.play(createScaleAnimator(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(createTranslationYAnimator(imageView, 0, -600, 800, 400))
                .with(createScaleAnimator(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(createRotationAnimator(imageView,0,0,rotationAngles[new Random().nextInt(rotationAngles.length)]))
                .with(createAlphaAnimator(imageView, 0.0f, 1.0f, 100, 0))
                .with(createScaleAnimator(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(createScaleAnimator(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(createAlphaAnimator(imageView, 1.0f, 0.0f, 300, 400))
                .with(createScaleAnimator(imageView, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(createScaleAnimator(imageView, "scaleY", 1.0f, 3.0f, 700, 400));

        set.start();

                // The set ends with its longest child at 1200 ms, so this listener, added right
                // after start, still runs and removes the icon from the layout.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(imageView);
                    }
                });



        return super.onTouchEvent(event);
    }
}
