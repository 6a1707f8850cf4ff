/*
 * Shows the favorite calculators through the ScreenNavigationFragment base, loading them with the
 * favorites cursor loader. The empty state uses section 300's icon and its own message, rows use
 * view type 2, and reordered positions are scheduled through ScreenDbTasks.
 */
package all.in.one.calculator.ui.fragments.navigation.sections;

import all.in.one.calculator.data.ScreenCursorLoader;
import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;

import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.utils.ResourceUtils;

public class FavoritesFragment extends ScreenNavigationFragment {

    /**
     * No category id is stored; only the screen id and columns are passed on to the base.
     */
    public static FavoritesFragment newInstance(int screenId, int columns) {
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("columns", columns);

        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader() {
        return ScreenCursorLoader.forFavorites(ResourceUtils.getAppContext());
    }

    @Override
    protected Drawable getEmptyDrawable() {
        // Reuses the favorites section icon, the same id that getScreenId returns.
        return Sections.getSection(300).getIcon();
    }

    @Override
    protected String getEmptyMessage() {
        return ResourceUtils.Res.getString(R.string.label_no_items_favorites);
    }

    @Override
    public void savePositions(List<ScreenItem> screens) {
        // Persists the order given by the list passed in.
        ScreenDbTasks.scheduleFavoritePositions(screens);
    }

    @Override
    protected int getScreenId() {
        // 300 is the id that NavigationFragment maps to this fragment.
        return 300;
    }

    @Override
    protected int getViewType() {
        return 2;
    }
}
