/*
 * Spinner over the MeasuringUnit labels that reads and writes the measuring units kept in
 * Settings. A selection that differs from the stored unit is saved and then reported to the
 * listener. The listener also receives the current unit as soon as it is set.
 */
package all.in.one.calculator.ui.views;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.MeasuringUnit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.ui.listeners.SimpleOnItemSelectedListener;

public class UnitsSpinner extends FrameLayout {

    public interface OnUnitsChangedListener {
        void onUnitsChanged(MeasuringUnit units);
    }


    private Spinner spinner;
    private OnUnitsChangedListener listener;


    public UnitsSpinner(Context context) {
        super(context);
        inflateLayout(context);
    }

    public UnitsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public UnitsSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }


    private void inflateLayout(Context context) {
        inflate(context, R.layout.layout_spinner_units, this);

        // Positions are used as MeasuringUnit ordinals below, so getLabels must list its labels in
        // values() order.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, MeasuringUnit.getLabels());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setSelection(Settings.AppSettings.getMeasuringUnits().ordinal());
        spinner.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                super.onItemSelected(adapterView, view, i, l);
                MeasuringUnit units = MeasuringUnit.values()[i];
                // Skips the callback Spinner makes for the initial selection and for any
                // reselection of the stored unit, so neither one writes to Settings or notifies
                // the listener.
                if (Settings.AppSettings.getMeasuringUnits() != units) {
                    Settings.AppSettings.setMeasuringUnits(units);
                    notifyListener();
                }
            }
        });
    }

    public void setOnUnitsChangedListener(OnUnitsChangedListener listener) {
        this.listener = listener;
        // Notifies at once, so a new listener can set itself up with the current unit without
        // waiting for a change.
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null)
            listener.onUnitsChanged(Settings.AppSettings.getMeasuringUnits());
    }

}
