package libs.common.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * An OnItemSelectedListener that ignores both events; override the one needed.
 */
public class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
