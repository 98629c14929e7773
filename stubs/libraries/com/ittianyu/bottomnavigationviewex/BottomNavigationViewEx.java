/*
 * Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx: the design library's
 * BottomNavigationView with the switches the project uses, each made with the view's own
 * settings: shifting mode and text visibility are its label visibility modes, item shifting is its
 * item horizontal translation, the animation is the transition its menu view runs when the
 * selection changes, and setCurrentItem selects the item at an index (telling the listener).
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.transition.TransitionSet;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {
    // The duration the menu view gives its selection transition.
    private static final long ANIMATION_DURATION_MS = 115L;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableAnimation(boolean enable) {
        try {
            // The menu view keeps its transition in a private field; it offers no setter.
            Field field = BottomNavigationMenuView.class.getDeclaredField("set");
            field.setAccessible(true);
            ((TransitionSet) field.get(getChildAt(0))).setDuration(enable ? ANIMATION_DURATION_MS : 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        setLabelVisibilityMode(visible ? LabelVisibilityMode.LABEL_VISIBILITY_LABELED : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
    }

    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
