/*
 * Lets the user choose the measuring units from a single-choice list. The pending choice is kept
 * across recreation and stored only on OK, which then broadcasts message 2002 with the new units.
 * Cancel leaves the setting unchanged.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.MeasuringUnit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.bus.MessageBus;

public class MeasuringUnitsDialog extends DialogFragment {

	private MeasuringUnit selectedUnits;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		selectedUnits = savedInstanceState != null ? (MeasuringUnit) savedInstanceState.getSerializable("measuring_units") : Settings.AppSettings.getMeasuringUnits();

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.settings_measuring_units)
				.setSingleChoiceItems(MeasuringUnit.getLabels(), selectedUnits.ordinal(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row index maps back through values(), so the labels must be listed
						// in the enum's order.
						selectedUnits = MeasuringUnit.values()[which];
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The calculator does not use the units, so only the setting is stored.
						Settings.AppSettings.setMeasuringUnits(selectedUnits);
						// Subscribers receive the chosen units as the message payload.
						MessageBus.getInstance().send(2002, selectedUnits);
					}
				})
				.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("measuring_units", selectedUnits);
	}
}
