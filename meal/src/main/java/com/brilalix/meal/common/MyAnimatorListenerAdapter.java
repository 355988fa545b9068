/*
 * Animator listener adapter with no overrides; every callback keeps its empty default.
 */
package com.brilalix.meal.common;

import android.animation.AnimatorListenerAdapter;

public class MyAnimatorListenerAdapter extends AnimatorListenerAdapter {
}
