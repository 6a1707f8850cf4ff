package all.in.one.calculator.features.currency.model;

import android.graphics.drawable.Drawable;

import libs.common.utils.ResourceUtils;

/**
 * A currency of the registry: its code with the string and flag resources. load() reads both
 * resources once, so later reads need no lookup.
 */
public class Currency {
    private final String code;
    private final int nameRes;
    private final int flagRes;
    private String name;
    private Drawable flag;

    public Currency(String code, int nameRes, int flagRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.flagRes = flagRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Drawable getFlag() {
        return flag;
    }

    public void load() {
        name = ResourceUtils.Res.getString(nameRes);
        flag = ResourceUtils.Res.getDrawable(flagRes);
    }

    /**
     * The code, which the registry uses as the sort key.
     */
    @Override
    public String toString() {
        return code;
    }
}
