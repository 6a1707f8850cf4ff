package all.in.one.calculator.model.sections;

import all.in.one.calculator.model.sections.items.SectionItem;

import com.util.calculator.all.in.one.calculate.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drawer sections: 100 all calculators, 200 recents, 300 favorites, 500 settings and 800 pro.
 */
public class Sections {
    private static final List<SectionItem> sections = Arrays.asList(
            new SectionItem(100, R.string.section_all_calculators, R.drawable.vector_calculator_3),
            new SectionItem(200, R.string.section_recents, R.drawable.vector_recents),
            new SectionItem(300, R.string.section_favorites, R.drawable.vector_favorite),
            new SectionItem(500, R.string.section_settings, R.drawable.vector_settings),
            new SectionItem(800, R.string.section_pro, R.drawable.vector_pro));

    /**
     * A new list on every call, holding the shared items, so callers may remove entries.
     */
    public static List<SectionItem> getSections() {
        return new ArrayList<>(sections);
    }

    public static SectionItem getSection(int id) {
        for (SectionItem section : sections) {
            if (section.getId() == id) {
                return section;
            }
        }
        return null;
    }
}
