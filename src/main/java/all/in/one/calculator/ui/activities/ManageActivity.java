/*
 * Hosts the manage screen: an ad activity with an up-enabled toolbar that shows
 * AllCalculatorsFragment in manage mode. Its menu's reset action hands the reset to
 * ScreenDbTasks.scheduleReset.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.ui.activities.base.AdActivity;
import all.in.one.calculator.ui.fragments.navigation.sections.AllCalculatorsFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.util.calculator.all.in.one.calculate.R;

/**
 * Switches screens on and off and reorders them, category by category.
 */
public class ManageActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.manage_items);

        // Only on a fresh start. After recreation the fragment manager restores the fragment, and
        // replacing it again would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.manage_container, AllCalculatorsFragment.newInstanceWithManage(0, 0, true))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_reset:
                // This consumes the click at once; any other item falls through to the superclass.
                ScreenDbTasks.scheduleReset();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
