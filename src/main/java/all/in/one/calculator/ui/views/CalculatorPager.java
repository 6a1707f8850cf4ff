/*
 * ViewPager-based pager on a black background. A page leaving to the left stays almost still and
 * fades out while the next page slides over it. Each time a page is selected, the pager also sets
 * ViewPager's private gutter sizes by reflection.
 */
package all.in.one.calculator.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import libs.common.ui.views.PageLayout;
import libs.common.util.Reflection;
import libs.common.util.UiUtils;

public class CalculatorPager extends PageLayout implements ViewPager.PageTransformer {

    public CalculatorPager(Context context) {
        super(context);
    }

    public CalculatorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(Color.BLACK);

        // Passing false keeps the normal drawing order, so the page coming in from the right is
        // drawn over the fading one.
        setPageTransformer(false, this);
        addOnPageChangeListener(new GutterListener());
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < 0) {
            // Undoes 95% of the scroll and fades linearly; for example, width 1000 and position
            // -0.5 give translationX 475 and alpha 0.5, and at -1 or beyond the alpha is 0.
            page.setTranslationX(getWidth() * -position * 0.95f);
            page.setAlpha(Math.max(position + 1, 0));
        } else {
            page.setTranslationX(0);
            page.setAlpha(1);
        }
    }


    private class GutterListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (getAdapter() != null) {
                boolean lastPage = (position == getAdapter().getCount() - 1);
                boolean rtl = UiUtils.Views.isRtl(CalculatorPager.this);
                // The gutter is 20 dp capped at the view width, except on the last page in
                // right-to-left layouts, where it is 0 dp.
                int gutterSize = Math.min(getWidth(), UiUtils.Screen.dpToPx(!lastPage || !rtl ? 20 : 0));

                // The gutter sizes are private ViewPager fields, so they are set reflectively
                Reflection.setField(CalculatorPager.this, ViewPager.class, "mDefaultGutterSize", gutterSize);
                Reflection.setField(CalculatorPager.this, ViewPager.class, "mGutterSize", gutterSize);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
