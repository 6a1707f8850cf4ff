/*
 * Immutable drawer entry holding an id and two resource ids. The title and icon are looked up
 * through ResourceUtils on each call and are not stored.
 */
package all.in.one.calculator.model.sections.items;

import android.graphics.drawable.Drawable;

import libs.common.utils.ResourceUtils;

/**
 * One entry of the navigation drawer.
 */
public class SectionItem {
    /**
     * Sections uses 100 to 800 here, and getSection looks an entry up by this value.
     */
    private final int id;
    private final int titleRes;
    private final int iconRes;

    public SectionItem(int id, int titleRes, int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return ResourceUtils.Res.getString(titleRes);
    }

    public Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(iconRes);
    }
}
