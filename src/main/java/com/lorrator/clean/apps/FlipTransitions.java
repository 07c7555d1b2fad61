package com.lorrator.clean.apps;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.widget.ViewAnimator;

/**
 * Builds the card-flip out and in animations for a ViewAnimator. The in half starts only after the
 * out half ends, so a full flip lasts twice the given duration.
 */
public class FlipTransitions
{
	public static void flipNext(final ViewAnimator viewAnimator, final FlipDirection flipDirection, final long duration) {
        final View view = viewAnimator.getCurrentView();
        final int currentIndex = viewAnimator.getDisplayedChild();
        // Wraps to the first child after the last, e.g. 3 children showing index 2 gives 0. A
        // ViewAnimator with no children throws ArithmeticException here.
        final int nextIndex = (currentIndex + 1) % viewAnimator.getChildCount();
        final View nextView = viewAnimator.getChildAt(nextIndex);
        // Wrapping around to the first child flips the other way
        final FlipDirection loopFlipDirection = (nextIndex < currentIndex) ? flipDirection.getOpposite() : flipDirection;
        // Index 0 holds the outgoing animation and index 1 the incoming one, matching the setters
        // below.
        final Animation[] flipAnimations = createFlipAnimations(view, nextView, loopFlipDirection, duration, null);
        viewAnimator.setOutAnimation(flipAnimations[0]);
        viewAnimator.setInAnimation(flipAnimations[1]);
        viewAnimator.showNext();
    }
	
	public static Animation[] createFlipAnimations(final View fromView, final View toView, final FlipDirection flipDirection, final long duration, final Interpolator interpolator) {
        final Animation[] animations = new Animation[2];
        // Both halves pivot on the centre of the outgoing view, so the incoming view should be the
        // same size.
        final float centerX = fromView.getWidth() / 2.0f;
        final float centerY = fromView.getHeight() / 2.0f;
        final FlipAnimation outAnimation = new FlipAnimation(flipDirection.getOutStartAngle(), flipDirection.getOutEndAngle(), centerX, centerY, 0.75f, FlipScale.SCALE_DOWN);
        outAnimation.setDuration(duration);
        // Keeps the end transform applied after the animation stops, instead of snapping back to
        // the start.
        outAnimation.setFillAfter(true);
        // A null interpolator falls back to a new AccelerateInterpolator for each half.
        outAnimation.setInterpolator((interpolator != null) ? interpolator : new AccelerateInterpolator());
        // Vertical directions use axis 0, horizontal ones axis 1. The in half below must use the
        // same axis.
        if (flipDirection == FlipDirection.BOTTOM_TOP || flipDirection == FlipDirection.TOP_BOTTOM) {
            outAnimation.setAxis(0);
        }
        else {
            outAnimation.setAxis(1);
        }
        final AnimationSet outAnimationSet = new AnimationSet(false);
        outAnimationSet.addAnimation(outAnimation);
        animations[0] = outAnimationSet;
        final FlipAnimation inAnimation = new FlipAnimation(flipDirection.getInStartAngle(), flipDirection.getInEndAngle(), centerX, centerY, 0.75f, FlipScale.SCALE_UP);
        inAnimation.setDuration(duration);
        inAnimation.setFillAfter(true);
        inAnimation.setInterpolator((interpolator != null) ? interpolator : new AccelerateInterpolator());
        // The incoming view starts once the outgoing one has finished
        inAnimation.setStartOffset(duration);
        if (flipDirection == FlipDirection.BOTTOM_TOP || flipDirection == FlipDirection.TOP_BOTTOM) {
            inAnimation.setAxis(0);
        }
        else {
            inAnimation.setAxis(1);
        }
        final AnimationSet inAnimationSet = new AnimationSet(false);
        inAnimationSet.addAnimation(inAnimation);
        animations[1] = inAnimationSet;
        return animations;
    }
}
