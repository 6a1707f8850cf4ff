/*
 * Template for screens showing a single preference fragment. Subclasses supply the title resource
 * and a factory for the fragment; onCreate sets up the toolbar and places the fragment.
 */
package all.in.one.calculator.ui.activities.preference.base;

import all.in.one.calculator.ui.activities.base.AdActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.util.calculator.all.in.one.calculate.R;

/**
 * Hosts one preference fragment under a toolbar with an up button, above the banner.
 */
public abstract class PreferenceActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getTitleResId());

        // After recreation the fragment manager restores the old fragment; a fresh one would
        // replace it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, createFragment()).commit();
        }
    }

    protected abstract int getTitleResId();

    protected abstract Fragment createFragment();
}
