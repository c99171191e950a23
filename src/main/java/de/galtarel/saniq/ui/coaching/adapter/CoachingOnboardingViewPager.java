package de.galtarel.saniq.ui.coaching.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the coaching onboarding. Swiping is off: each page saves its settings on its own next
 * button before the wizard moves on, so pages change only through setCurrentItem.
 */
public class CoachingOnboardingViewPager extends ViewPager {

    public CoachingOnboardingViewPager(Context context) {
        super(context);
    }

    public CoachingOnboardingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
