package all.in.one.calculator.ui.activities;

import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.ui.activities.base.ScreenNavigationActivity;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;
import all.in.one.calculator.ui.fragments.dialogs.ShortcutDialog;
import all.in.one.calculator.ui.fragments.navigation.NavigationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.util.calculator.all.in.one.calculate.R;

/**
 * One calculator screen, with the list of its section beside it (or in a drawer on small screens)
 * and the calculator on the second page. Picking another screen in the list swaps it in place.
 */
public class ScreenActivity extends ScreenNavigationActivity {

    private DrawerLayout drawerLayout;
    private CalculatorItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the small screen layout has a drawer.
        drawerLayout = findViewById(R.id.drawer_layout);

        initCalculator();

        int sectionId = getIntent().getIntExtra("section_id", 100);
        int categoryId = getIntent().getIntExtra("category_id", 0);
        int screenId = getIntent().getIntExtra("screen_id", 0);
        item = ItemFactory.find(categoryId, screenId);
        setTitle(item.getName());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.screen_container, item.getFragment())
                    .replace(R.id.list_container, NavigationFragment.newInstanceWithArgs(sectionId, categoryId, screenId, 1))
                    .commit();
        }
    }

    @Override
    protected void openScreen(ItemBaseHolder vh) {
        item = vh.getItem();
        // The intent keeps the current screen for recreation and the shortcut.
        getIntent().putExtra("category_id", item.getCategory().getId()).putExtra("screen_id", item.getId());
        setTitle(item.getName());
        getSupportFragmentManager().beginTransaction().replace(R.id.screen_container, item.getFragment()).commit();

        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_shortcut:
                ShortcutDialog.showShortcutDialog(this, Sections.getSection(getIntent().getIntExtra("section_id", 100)), item);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // A shortcut starts this screen in a task of its own, so back goes on to the navigation.
        if (getIntent().getBooleanExtra("from_shortcut", false) && !isSecondPageSelected()) {
            startActivity(new Intent(this, NavigationActivity.class).putExtra("calculator_mode", false));
        }
        super.onBackPressed();
    }
}
