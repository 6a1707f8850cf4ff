/*
 * Shows calculator categories as tabs over a ViewPager, with one CategoryFragment per page. In
 * normal mode, only categories enabled in settings get a tab; in manage mode, every category does,
 * and the manage layout and manage-mode pages are used. The visible category is written to
 * settings in onPause and restored in onResume, and bus message 2001 jumps to a given category id.
 * If no category is left, the tabs and pager are hidden and an empty view offers a way into
 * ManageActivity.
 */
package all.in.one.calculator.ui.fragments.navigation.sections;

import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.Category;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.activities.ManageActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import java.util.Iterator;
import java.util.List;

import libs.common.bus.MessageBus;
import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.ResourceUtils;

public class AllCalculatorsFragment extends CommonFragment implements View.OnClickListener {

	private ViewPager pager;
	/**
	 * Filled in onViewCreated and read by the adapter, selectCategory and onPause; list index
	 * equals pager page index.
	 */
	private List<Category> categories;//all categories or only selected categories

	public static AllCalculatorsFragment newInstance(int screenId, int columns) {
		return newInstanceWithManage(screenId, columns, false);
	}
	
	public static AllCalculatorsFragment newInstanceWithManage(int screenId, int columns, boolean manageItems) {
		Bundle args = new Bundle();
		args.putInt("screen_id", screenId);
		args.putInt("columns", columns);
		args.putBoolean("manage_items", manageItems);

		AllCalculatorsFragment fragment = new AllCalculatorsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int resId = isManageMode() ? R.layout.fragment_all_calculators_manage : R.layout.fragment_all_calculators;
		return inflater.inflate(resId, container, false);
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		categories = loadCategories();

		//init pager
		pager = v.findViewById(R.id.category_pager);
		// Every page is kept in memory, so swiping away from a category does not destroy its
		// fragment.
		pager.setOffscreenPageLimit(categories.size());
		pager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));

		//init tab layout
		TabLayout layout = v.findViewById(R.id.category_tabs);
		// Tab titles come from CategoryPagerAdapter.getPageTitle.
		layout.setupWithViewPager(pager);

		//handle no selected items
		if (categories.isEmpty()) {
			View emptyView = v.findViewById(R.id.empty_view);
			ImageView emptyViewIcon = v.findViewById(R.id.empty_view_icon);
			TextView emptyViewText = v.findViewById(R.id.empty_view_text);
			Button button = v.findViewById(R.id.empty_view_button);

			layout.setVisibility(View.GONE);
			pager.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

			emptyViewIcon.setImageDrawable(ResourceUtils.Res.getDrawable(R.drawable.vector_manage));
			emptyViewText.setText(getString(R.string.manage_items_no_items));
			button.setText(getString(R.string.manage_items));
			button.setOnClickListener(this);
		}
	}

	@Override
	protected void onRegisterMessages(MessageBus bus) {
		super.onRegisterMessages(bus);

		bus.subscribe(2001, this);
	}

	@Override
	public void onMessage(Message message) {
		super.onMessage(message);

		switch(message.what) {
			case 2001:
				// The message object must be an Integer category id, or the cast fails.
				selectCategory((int) message.obj);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// This runs after onViewCreated, so categories and pager are already set.
		selectCategory(Settings.NavigationSettings.getSelectedCategoryId());
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// Stores the id of the category on the current page; for example, page 2 stores
		// categories.get(2).getId(). With no categories, 1000 is stored.
		Settings.NavigationSettings.setSelectedCategoryId(!categories.isEmpty() ? categories.get(pager.getCurrentItem()).getId() : 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.empty_view_button) {
			startActivity(new Intent(getActivity(), ManageActivity.class));
		}
	}

	/**
	 * In normal mode, removes disabled categories from the list returned by ItemFactory.
	 * Iterator.remove avoids a ConcurrentModificationException during the loop.
	 */
	private List<Category> loadCategories() {
		List<Category> categories = ItemFactory.getCategories();
		if (!isManageMode()) {
			Iterator<Category> iterator = categories.iterator();
			while(iterator.hasNext()) {
				if (!Settings.NavigationSettings.isCategoryEnabled(iterator.next().getId())) {
					iterator.remove();
				}
			}
		}
		return categories;
	}

	private void selectCategory(int categoryId) {
		Category category = ItemFactory.getCategory(categoryId);

		//select new selected category, if not found then select first category
		pager.setCurrentItem(categories.contains(category) ? categories.indexOf(category) : 0);
	}

	private boolean isManageMode() {
		return getArgs().getBoolean("manage_items");
	}
	
	private class CategoryPagerAdapter extends FragmentPagerAdapter {

		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Pages are built lazily by position; screen id and columns come from this fragment's
			// own arguments, and the manage flag is passed on.
			return CategoryFragment.newInstanceWithManage(categories.get(position).getId(), getArgs().getInt("screen_id"), getArgs().getInt("columns"), isManageMode());
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories.get(position).getName();
		}
	}
}
