package libs.common.ui.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base activity of the library.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /**
     * Whether the activity provides backgrounds for a circular reveal. Off unless overridden.
     */
    public boolean isRevealEnabled() {
        return false;
    }

    /**
     * Whether each resume counts as a screen view.
     */
    protected boolean shouldTrackScreen() {
        return true;
    }

    /**
     * The toolbar's up button acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
