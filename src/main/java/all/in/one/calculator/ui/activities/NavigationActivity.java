/*
 * Hosts the app's launcher: a section list (or search results) in the navigation container, with
 * the sections in the drawer. onCreate shows the saved section (100 on first launch) and may jump
 * to the calculator page. While the search menu item is expanded, a SearchFragment takes over the
 * container and receives the query text; collapsing it brings back the current section. Drawer
 * picks go through onSectionSelected, which shows a section, opens settings or starts a purchase.
 * sectionId records the last shown section; it survives recreation and decides which section
 * openScreen passes on.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.helpers.ProVersionManager;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.ui.activities.base.ScreenNavigationActivity;
import all.in.one.calculator.ui.activities.preference.SettingsActivity;
import all.in.one.calculator.ui.adapter.SectionAdapter;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;
import all.in.one.calculator.ui.fragments.navigation.DrawerFragment;
import all.in.one.calculator.ui.fragments.navigation.NavigationFragment;
import all.in.one.calculator.ui.fragments.navigation.sections.SearchFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.util.calculator.all.in.one.calculate.R;

/**
 * The launcher: the selected section (or the search results) on the first page, the calculator on
 * the second, and the sections in the drawer.
 */
public class NavigationActivity extends ScreenNavigationActivity implements SectionAdapter.SectionSelectedListener {

    /**
     * Closed on every drawer pick, and on back while it is open.
     */
    private DrawerLayout drawerLayout;
    private DrawerFragment drawerFragment;
    /**
     * Non-null only between search expand and collapse; openScreen and the query listener both
     * treat null as no search.
     */
    private SearchFragment searchFragment;
    /**
     * Written only by showSection, saved in onSaveInstanceState and read back in onCreate.
     */
    private int sectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Must be found before showSection runs, since showSection calls selectItem on it.
        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);

        initCalculator();
        // A recreated activity keeps the section the user had; a fresh start opens section 100.
        showSection(savedInstanceState != null ? savedInstanceState.getInt("section_id") : 100);

        // The quick settings tile asks for the calculator; calculator mode opens on it unless the
        // caller says otherwise.
        boolean calculatorMode = Settings.AppSettings.isCalculatorMode() && getIntent().getBooleanExtra("calculator_mode", true);
        // Skipped when restoring, so recreation does not force the calculator page again; a
        // "calculator" shortcut opens it even when calculator mode is off.
        if (savedInstanceState == null && ("calculator".equals(getIntent().getStringExtra("shortcut")) || calculatorMode)) {
            goToSecondPage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("section_id", sectionId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigation, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // commitNow attaches the fragment at once, so query text typed right after
                // expanding finds it in place.
                searchFragment = new SearchFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, searchFragment).commitNow();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Cleared first so openScreen falls back to sectionId and later text changes are
                // dropped.
                searchFragment = null;
                showSection(sectionId);
                return true;
            }
        });
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is handled like any other text change.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchFragment != null) {
                    searchFragment.setQuery(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void onSectionSelected(int sectionId) {
        // Runs for every id, including ones the switch ignores, which only close the drawer.
        drawerLayout.closeDrawers();

        switch (sectionId) {
            case 100:
            case 200:
            case 300:
                showSection(sectionId);
                break;
            // Settings and purchase leave sectionId unchanged, so returning shows the same
            // section.
            case 500:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 800:
                ProVersionManager.getInstance().purchase(this);
                break;
        }
    }

    @Override
    protected void openScreen(ItemBaseHolder vh) {
        // Search results open within the all calculators section.
        startScreenActivity(vh, searchFragment != null ? 100 : sectionId);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    private void showSection(int sectionId) {
        // Stored before the fragment swap; collapsing the search shows this value again.
        this.sectionId = sectionId;
        drawerFragment.selectItem(sectionId);
        setTitle(Sections.getSection(sectionId).getTitle());

        // A plain commit runs later, unlike the commitNow used for search.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, NavigationFragment.newInstance(sectionId)).commit();
    }
}
