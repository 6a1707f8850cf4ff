package all.in.one.calculator.model.calculators.items;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import libs.common.utils.ResourceUtils;

/**
 * One calculator screen of the catalogue. Its id is the screen id, unique within its category, and
 * keywords are string ids that search matches besides the name.
 */
public abstract class CalculatorItem {
    private final int id;
    private final Category category;
    private final int titleRes;
    protected final int iconRes;
    private final int[] keywords;

    protected CalculatorItem(int id, Category category, int titleRes, int iconRes, int... keywords) {
        this.id = id;
        this.category = category;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.keywords = keywords;
    }

    public int getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public String getName() {
        return ResourceUtils.Res.getString(titleRes);
    }

    public Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(iconRes);
    }

    public int[] getKeywords() {
        return keywords;
    }

    /**
     * A new instance of the screen on every call.
     */
    public abstract Fragment getFragment();

    @Override
    public String toString() {
        return getName() + " (category " + category.getId() + ", screen " + id + ")";
    }
}
