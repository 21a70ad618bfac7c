/*
 * Animation that moves a ProgressBar's progress from one value to another over the animation's
 * run.
 */
package app.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Custom animator class
 */

public class ProgressBarAnimation extends Animation {

    public ProgressBar progressBar;

    public float from, to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // A linear blend by the interpolated time: from 0 to 80 at time 0.5 gives 40, and the cast
        // truncates any fraction.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
