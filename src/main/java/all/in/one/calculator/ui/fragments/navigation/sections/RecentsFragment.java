/*
 * Shows recently opened calculators through the ScreenNavigationFragment base, loading them with
 * the recently opened cursor loader. The empty state uses section 200's icon and its own message.
 * A tapped item is moved to the top of the adapter at once, and no positions are saved from this
 * section.
 */
package all.in.one.calculator.ui.fragments.navigation.sections;

import all.in.one.calculator.data.ScreenCursorLoader;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;
import all.in.one.calculator.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;

import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.utils.ResourceUtils;

public class RecentsFragment extends ScreenNavigationFragment {

    public static RecentsFragment newInstance(int screenId, int columns) {
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("columns", columns);

        RecentsFragment fragment = new RecentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader() {
        return ScreenCursorLoader.forRecentlyOpened(ResourceUtils.getAppContext());
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return Sections.getSection(200).getIcon();
    }

    @Override
    protected String getEmptyMessage() {
        return ResourceUtils.Res.getString(R.string.label_no_items_recents);
    }

    @Override
    public void onItemClick(ItemBaseHolder holder) {
        super.onItemClick(holder);

        // After the base handling, the tapped row moves to the top; for example, tapping position
        // 3 moves it to 0 and shifts rows 0 to 2 down by one, and the scroll keeps it in view.
        getAdapter().moveItem(holder.getAdapterPosition(), 0);
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected void onScreenChanged(CalculatorItem screen, int position) {
        // Refreshes only the top row and the changed row, not the whole list.
        getAdapter().notifyItemChanged(0);
        getAdapter().notifyItemChanged(position);
    }

    @Override
    protected int getScreenId() {
        // 200 is the id that NavigationFragment maps to this fragment.
        return 200;
    }

    @Override
    public void savePositions(List<ScreenItem> screens) {

    }
}
