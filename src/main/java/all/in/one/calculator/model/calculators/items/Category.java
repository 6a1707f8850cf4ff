package all.in.one.calculator.model.calculators.items;

import libs.common.utils.ResourceUtils;

/**
 * A group of calculator screens, shown as one tab of the all calculators pager.
 */
public class Category {
    private final int id;
    private final int titleRes;

    public Category(int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return ResourceUtils.Res.getString(titleRes);
    }
}
