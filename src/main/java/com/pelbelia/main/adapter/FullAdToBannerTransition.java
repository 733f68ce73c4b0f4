/*
 * A ChangeBounds transition that also fades the view. The superclass captures the bounds, and the
 * view's alpha is recorded under an extra key at both start and end. createAnimator plays the
 * bounds animation together with an alpha animation from startAlpha to endAlpha. Every run lasts
 * 1000 ms, starts after a 500 ms delay and uses the caller's interpolator.
 */
package com.pelbelia.main.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * 过渡动画效果
 */
public class FullAdToBannerTransition extends ChangeBounds {
  private final float startAlpha;
  private final float endAlpha;

  public FullAdToBannerTransition(float startAlpha, float endAlpha, TimeInterpolator interpolator) {
    super();
    this.startAlpha = startAlpha;
    this.endAlpha = endAlpha;
    setInterpolator(interpolator);
    setDuration(1000);
    setStartDelay(500);
  }

  private void captureAlpha(TransitionValues transitionValues) {
    // Records the view's current alpha alongside the values the superclass captured.
    transitionValues.values.put("android:faderay:alpha", transitionValues.view.getAlpha());
  }

  private Animator mergeAnimators(Animator animator1, Animator animator2) {
    // Either animator may be null. For example, if the superclass returns no bounds animator, only
    // the fade runs.
    if (animator1 == null) {
      return animator2;
    }
    if (animator2 == null) {
      return animator1;
    }
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[]{animator1, animator2});
    return animatorSet;
  }

  @Override
  public void captureEndValues(TransitionValues transitionValues) {
    super.captureEndValues(transitionValues);
    captureAlpha(transitionValues);
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    super.captureStartValues(transitionValues);
    captureAlpha(transitionValues);
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
      TransitionValues endValues) {
    // The fade targets endValues.view and is built even when the bounds do not change, so the view
    // still fades.
    return mergeAnimators(super.createAnimator(sceneRoot, startValues, endValues),
        endValues == null ? null
            : ObjectAnimator.ofFloat(endValues.view, View.ALPHA, new float[]{startAlpha, endAlpha}));
  }
}
