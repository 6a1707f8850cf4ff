/*
 * Shows the screens that match a text query, using the shared screen-list fragment. Each setQuery
 * call stores the term and restarts the loader, and createLoader builds a search loader from
 * whatever query is stored at that moment. An empty result shows a search icon and a message that
 * quotes the query. Selection changes are ignored, so this list never stores a dragged order.
 */
package all.in.one.calculator.ui.fragments.navigation.sections;

import all.in.one.calculator.data.ScreenCursorLoader;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.Loader;

import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.utils.ResourceUtils;

public class SearchFragment extends ScreenNavigationFragment {
    private String query;

    public void setQuery(String query) {
        this.query = query;

        // Restart rather than init, so a loader built for an earlier query is replaced by one
        // built from the new term.
        loadData(true);
    }

    @Override
    protected Loader<Cursor> createLoader() {
        return ScreenCursorLoader.forSearch(getActivity(), query);
    }

    @Override
    protected boolean hasBottomPadding() {
        return false;
    }

    @Override
    public void onSelectionChanged(List<ScreenItem> selection) {
        // Ignore
    }

    @Override
    protected int getViewType() {
        return 4;
    }

    @Override
    protected int getScreenId() {
        return 900;
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_search);
    }

    @Override
    protected String getEmptyMessage() {
        return ResourceUtils.Res.getString(R.string.label_no_items_search) + " \"" + query + "\"";
    }
}
