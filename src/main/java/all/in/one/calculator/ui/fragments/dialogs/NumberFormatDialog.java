/*
 * Lets the user pick a number format from a single-choice list and, on OK, applies it across the
 * app. The current pick lives in selectedFormat: it starts from saved state or from settings, and
 * it is saved again so it survives recreation. Tapping a row changes only that field; the settings
 * are written only when the positive button is pressed.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.utils.ConfigLoader;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.helpers.Settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.calculator.engine.CalculatorEngine;
import libs.common.bus.MessageBus;

public class NumberFormatDialog extends DialogFragment {

	/**
	 * Holds the uncommitted pick; Cancel drops it and leaves the settings as they were.
	 */
	private DecimalSeparator selectedFormat;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The saved value takes precedence over settings, so a rotation keeps a pick the user has
		// not yet confirmed; its ordinal marks the checked row.
		selectedFormat = savedInstanceState != null ? (DecimalSeparator) savedInstanceState.getSerializable("number_format") : Settings.AppSettings.getNumberFormat();

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.settings_number_format)
				.setSingleChoiceItems(DecimalSeparator.getExamples(), selectedFormat.ordinal(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row index is used as an enum ordinal, so getExamples has to list its
						// entries in values() order.
						selectedFormat = DecimalSeparator.values()[which];
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Settings are written first so the config reload and engine refresh that
						// follow read the new format; bus subscribers receive that format as the
						// message object.
						Settings.AppSettings.setNumberFormat(selectedFormat);
						ConfigLoader.reload();
						CalculatorEngine.getInstance(getActivity()).refresh();
						MessageBus.getInstance().send(2004, selectedFormat);
					}
				})
				.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Without this, a recreated dialog would fall back to the stored setting and lose the
		// current selection.
		outState.putSerializable("number_format", selectedFormat);
	}
}
