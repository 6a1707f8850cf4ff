/*
 * Shows the calculators of one category through the ScreenNavigationFragment base, which loads
 * them with a cursor loader keyed by the category id. Manage mode switches to view type 3, drops
 * bottom padding, adds a column in landscape and, after each load, writes whether any of the
 * category's screens is selected as the category's enabled flag. A load with rows posts the manage
 * tutorial tips; an empty or null load schedules a reload after 500 ms.
 */
package all.in.one.calculator.ui.fragments.navigation.sections;

import all.in.one.calculator.data.ScreenCursorLoader;
import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.tutorial.Tutorials;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.activities.ManageActivity;
import all.in.one.calculator.ui.adapters.holders.screens.SwitchItemHolder;
import all.in.one.calculator.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.debug.Logger;
import libs.common.util.UiUtils;
import libs.common.utils.ResourceUtils;

public class CategoryFragment extends ScreenNavigationFragment {

	public static CategoryFragment newInstance(int categoryId, int screenId, int columns) {
		return newInstanceWithManage(categoryId, screenId, columns, false);
	}
	
	public static CategoryFragment newInstanceWithManage(int categoryId, int screenId, int columns, boolean manageMode) {
		Bundle args = new Bundle();
		args.putInt("category_id", categoryId);
		args.putInt("screen_id", screenId);
		args.putInt("columns", columns);
		args.putBoolean("manage_items", manageMode);

		CategoryFragment fragment = new CategoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getScreenId() {
		// The category id serves as the screen id, so both the loader and the base class are keyed
		// by it.
		return getCategoryId();
	}

	@Override
	protected Loader<Cursor> createLoader() {
		return ScreenCursorLoader.forCategory(ResourceUtils.getAppContext(), getScreenId(), !isManageMode());
	}

	@Override
	protected boolean hasBottomPadding() {
		return !isManageMode();
	}

	@Override
	protected int getViewType() {
		return isManageMode() ? 3 : 1;
	}
	
	@Override
	protected Drawable getEmptyDrawable() {
		return ResourceUtils.Res.getDrawable(R.drawable.vector_manage);
	}

	@Override
	protected String getEmptyMessage() {
		return ResourceUtils.Res.getString(R.string.manage_items_no_items);
	}

	@Override
	protected String getEmptyButtonText() {
		return ResourceUtils.Res.getString(R.string.manage_items);
	}

	@Override
	protected void onEmptyButtonClick() {
		super.onEmptyButtonClick();

		startActivity(new Intent(getActivity(), ManageActivity.class));
	}

	@Override
	protected int getColumnCount() {
		int columns = super.getColumnCount();
		// For example, a base count of 2 becomes 3 in manage mode in landscape; in every other
		// case it stays 2.
		return isManageMode() && UiUtils.Screen.isLandscape() ? columns + 1 : columns;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
		super.onLoadFinished(loader, data);

		// This runs before the row check, so an empty cursor in manage mode still writes the flag,
		// as disabled.
		updateManageState(data);

		// The tips are posted so they run after the adapter has laid out rows, when the holder at
		// position 0 can exist.
		if (data != null && data.getCount() > 0) {
			post(new Runnable() {
				@Override
				public void run() {
					showManageTipsIfCurrent();
				}
			});
		} else {
			//data not loaded; re-query data after some short interval
			Logger.getInstance().warn("CategoryFragment", "No category screens loaded. Re-querying the data since the DB may not have initialized yet.");

			// The 500 ms wait gives the database time to fill before loadData(true) queries again.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					loadData(true);
				}
			}, 500L);
		}
	}

	@Override
	public void savePositions(List<ScreenItem> screens) {
		ScreenDbTasks.scheduleCategoryPositions(screens);
	}

	private void showManageTipsIfCurrent() {
		// Only the category currently selected in settings shows tips, so pages kept alive off
		// screen do not each show them.
		if (isCurrentCategory() && isManageMode()) {
			showManageTips();
		}
	}

	private void showManageTips() {
		// The tip anchors to the first row's switch; if row 0 is not bound yet or is not a
		// SwitchItemHolder, no tip appears.
		final RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(0);
		if (holder instanceof SwitchItemHolder) {
			Tutorials.showWithListener(getActivity(), Tutorials.Tip.MANAGE_ITEMS_ENABLE, ((SwitchItemHolder) holder).switchView, new TapTargetView.Listener() {
				@Override
				public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
					super.onTargetDismissed(view, userInitiated);

					// The reorder tip follows the dismissal of the enable tip and points at the
					// same row's icon.
					Tutorials.show(getActivity(), Tutorials.Tip.MANAGE_ITEMS_REORDER, ((SwitchItemHolder) holder).getIcon());
				}
			});
		}
	}

	private void updateManageState(Cursor data) {
		if (isManageMode()) {
			boolean selected = false;

			// moveToPosition returns false past the last row, which ends the loop, and a null
			// cursor skips it. A value above 0 in column 4 counts as selected; for column 4 values
			// 0, 0, 1 the loop stops at the third row and the flag becomes true.
			for (int i = 0; data != null && data.moveToPosition(i); i++) {
				if (data.getInt(4) > 0) {
					selected = true;

					//stop looking once a selected screen is found
					break;
				}
			}

			Settings.NavigationSettings.setCategoryEnabled(getCategoryId(), selected);
		}
	}

	private int getCategoryId() {
		return getArgs().getInt("category_id");
	}

	private boolean isCurrentCategory() {
		return Settings.NavigationSettings.getSelectedCategoryId() == getCategoryId();
	}

	private boolean isManageMode() {
		return getArgs().getBoolean("manage_items");
	}
}
