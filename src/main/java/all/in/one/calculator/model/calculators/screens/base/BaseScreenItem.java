/*
 * Catalogue item that makes its screen by reflection: getFragment calls newInstance on the stored
 * class each time, so each call yields a new fragment.
 */
package all.in.one.calculator.model.calculators.screens.base;

import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.model.calculators.items.Category;

import android.support.v4.app.Fragment;

/**
 * A catalogue item whose screen is a fragment class with a public no-argument constructor.
 */
public class BaseScreenItem extends CalculatorItem {
    private final Class<? extends Fragment> fragmentClass;

    public BaseScreenItem(int id, Category category, int titleRes, int iconRes, Class<? extends Fragment> fragmentClass, int... keywords) {
        super(id, category, titleRes, iconRes, keywords);
        this.fragmentClass = fragmentClass;
    }

    /**
     * The raw resource id, unlike getIcon, which loads the drawable.
     */
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public Fragment getFragment() {
        try {
            // Needs an accessible no-argument constructor. A private one, or an abstract class,
            // makes this call fail, and the failure is rethrown unchecked.
            return fragmentClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }
}
