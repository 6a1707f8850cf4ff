/*
 * Lets the user choose how many decimal places results use. The pending choice is kept across
 * recreation and stored only on OK. Storing it reloads the config, refreshes the calculator
 * engine, then broadcasts message 2003 with the number of places.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.utils.ConfigLoader;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.calculator.engine.CalculatorEngine;
import libs.common.bus.MessageBus;

/**
 * Offers 0 to 10 decimal places; the item index is the number of places.
 */
public class DecimalPlacesDialog extends DialogFragment {

	/**
	 * Entry i reads i, so the checked index equals the number of places; e.g. choosing "3" gives
	 * which 3.
	 */
	private static final CharSequence[] PLACES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

	private int selectedPlaces;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The stored setting is used directly as the initially checked index.
		selectedPlaces = savedInstanceState != null ? savedInstanceState.getInt("decimal_places") : Settings.AppSettings.getDecimalPlaces();

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.settings_decimal_places)
				.setSingleChoiceItems(PLACES, selectedPlaces, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedPlaces = which;
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stored before the reload and refresh so they see the new value;
						// subscribers hear of it last.
						Settings.AppSettings.setDecimalPlaces(selectedPlaces);
						ConfigLoader.reload();
						CalculatorEngine.getInstance(getActivity()).refresh();
						MessageBus.getInstance().send(2003, selectedPlaces);
					}
				})
				.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("decimal_places", selectedPlaces);
	}
}
