package all.in.one.calculator.data.screen.model;

import android.database.Cursor;

/**
 * One screen_table row, read from the cursor's current position. The first six columns must be
 * _id, category_id, screen_id, name, enabled and favorite, as in ScreenColumns and SearchColumns.
 */
public class ScreenItem {
    private final int id;
    private final int categoryId;
    private final int screenId;
    private final String name;
    private final boolean enabled;
    private final boolean favorite;

    public ScreenItem(Cursor cursor) {
        id = cursor.getInt(0);
        categoryId = cursor.getInt(1);
        screenId = cursor.getInt(2);
        name = cursor.getString(3);
        enabled = cursor.getInt(4) > 0;
        favorite = cursor.getInt(5) > 0;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getScreenId() {
        return screenId;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
