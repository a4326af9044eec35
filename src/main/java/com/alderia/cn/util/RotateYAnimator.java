/*
 * Spins the target view one full turn around its vertical axis, through 90, 180 and 270 degrees,
 * as the animation the base animator plays.
 */
package com.alderia.cn.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class RotateYAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "rotationY", 0F, 90F, 180F, 270F, 360F));
    }
}
