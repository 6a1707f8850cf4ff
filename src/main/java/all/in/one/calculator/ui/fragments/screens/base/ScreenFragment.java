package all.in.one.calculator.ui.fragments.screens.base;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.utils.format.NumberFormatter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import libs.common.ui.fragments.CommonFragment;

/**
 * Base for calculator screens. Every input change recalculates when all inputs hold a number, and
 * clears the outputs otherwise. Numbers are read and written in the chosen number format.
 */
public abstract class ScreenFragment extends CommonFragment {

    protected abstract EditText[] getInputs();

    protected abstract EditText[] getOutputs();

    /**
     * Runs only when every input holds a number. changed is the input that was edited.
     */
    protected abstract void calculate(EditText changed);

    /**
     * Subclasses look up their views in onViewCreated, so the inputs are watched from here on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        for (final EditText input : getInputs()) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onInputChanged(input);
                }
            });
        }
    }

    private void onInputChanged(EditText changed) {
        for (EditText input : getInputs()) {
            if (Double.isNaN(getValue(input))) {
                for (EditText output : getOutputs()) {
                    output.setText(null);
                }
                return;
            }
        }
        calculate(changed);
    }

    /**
     * NaN when the text is empty or not a number. Grouping separators are ignored.
     */
    protected double getValue(EditText input) {
        DecimalSeparator separator = Settings.AppSettings.getNumberFormat();
        String text = input.getText().toString()
                .replace(String.valueOf(separator.getGroupingSeparator()), "")
                .replace(separator.getDecimalSeparator(), '.');
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Rounds to the chosen decimal places and drops trailing zeros, so 28.0 shows as 28.
     */
    protected String format(double value) {
        return new NumberFormatter(Settings.AppSettings.getNumberFormat(), Settings.AppSettings.getDecimalPlaces()).format(value);
    }
}
