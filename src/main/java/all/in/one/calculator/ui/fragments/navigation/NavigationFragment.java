/*
 * Hosts one navigation section as a child fragment. Its arguments carry a section id plus
 * category, screen and column values, and those values are handed on to the child. createSection
 * maps 100 to a single category or to all calculators, 200 to recents and 300 to favorites. On
 * first creation, onViewCreated shows the section from the arguments; subclasses may call
 * showSection to swap it later.
 */
package all.in.one.calculator.ui.fragments.navigation;

import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.ui.fragments.navigation.sections.AllCalculatorsFragment;
import all.in.one.calculator.ui.fragments.navigation.sections.CategoryFragment;
import all.in.one.calculator.ui.fragments.navigation.sections.FavoritesFragment;
import all.in.one.calculator.ui.fragments.navigation.sections.RecentsFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.debug.ErrorReporter;
import libs.common.ui.fragments.CommonFragment;

public class NavigationFragment extends CommonFragment {

    public static NavigationFragment newInstance(int sectionId) {
        // Category, screen and columns all default to 0.
        return newInstanceWithArgs(sectionId, 0, 0, 0);
    }

    public static NavigationFragment newInstanceWithArgs(int sectionId, int categoryId, int screenId, int columns) {
        Bundle args = new Bundle();
        args.putInt("section_id", sectionId);
        args.putInt("category_id", categoryId);
        args.putInt("screen_id", screenId);
        args.putInt("columns", columns);

        NavigationFragment fragment = new NavigationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // After recreation, the child fragment manager restores the existing child, so the section
        // is only added on first creation.
        if (savedInstanceState == null) {
            showSection(getArgs().getInt("section_id"));
        }
    }

    protected void showSection(int sectionId) {
        showFragment(createSection(sectionId));
    }

    private Fragment createSection(int sectionId) {
        int categoryId = getArgs().getInt("category_id");
        int screenId = getArgs().getInt("screen_id");
        int columns = getArgs().getInt("columns");

        switch (sectionId) {
            case 100:
                // If ItemFactory has no category for categoryId, the whole tabbed list is shown
                // instead; for example, newInstance(100) passes category 0, so a single category
                // appears only if id 0 exists.
                return ItemFactory.getCategory(categoryId) != null ? CategoryFragment.newInstance(categoryId, screenId, columns) : AllCalculatorsFragment.newInstance(screenId, columns);
            case 200:
                return RecentsFragment.newInstance(screenId, columns);
            case 300:
                return FavoritesFragment.newInstance(screenId, columns);
            default:
                // Unknown ids are reported through ErrorReporter.
                ErrorReporter.report("Invalid section id");
                return null;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever child is already in section_container before adding the new
        // one.
        getChildFragmentManager().beginTransaction().replace(R.id.section_container, fragment).commit();
    }
}
