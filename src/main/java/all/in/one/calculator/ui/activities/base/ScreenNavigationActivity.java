/*
 * Calculator base for screens that list items. A click records the item as opened through
 * ScreenDbTasks, then hands the holder to the subclass's openScreen. startScreenActivity is a
 * helper for that step: it launches ScreenActivity with section, category and screen ids as
 * extras. On devices with material features it also animates the item's icon into the new screen,
 * unless the subclass turns the transition off.
 */
package all.in.one.calculator.ui.activities.base;

import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.ui.activities.ScreenActivity;
import all.in.one.calculator.ui.adapter.ScreenAdapter;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.Versions;

public abstract class ScreenNavigationActivity extends CalculatorActivity implements ScreenAdapter.ItemClickListener {

    @Override
    public void onItemClick(ItemBaseHolder vh) {
        // mark item in database
        ScreenDbTasks.scheduleOpened(vh.getItem());

        // start item activity
        openScreen(vh);
    }

    protected void startScreenActivity(ItemBaseHolder vh, int section) {
        Intent intent = new Intent(this, ScreenActivity.class);
        // The extras use plain string keys, and ScreenActivity must read the same keys.
        intent.putExtra("section_id", section);
        intent.putExtra("category_id", vh.getItem().getCategory().getId());
        intent.putExtra("screen_id", vh.getItem().getId());

        if (Versions.VersionChecks.hasMaterialFeatures() && useSceneTransition()) {
            // The shared-element name comes from a string resource, which the target screen's icon
            // must also use for the transition to pair them.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, vh.getIcon(), getString(R.string.transition_screen_icon));
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    protected abstract void openScreen(ItemBaseHolder vh);

    protected boolean useSceneTransition() {
        return true;
    }
}
