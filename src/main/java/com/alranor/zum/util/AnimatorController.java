package com.alranor.zum.util;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the animators started for one row so that they can all be cancelled together.
 */
public class AnimatorController {
    private final List<Animator> animators = new ArrayList<>();

    public void add(Animator animator) {
        animators.add(animator);
    }

    public void cancelAnimations() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
