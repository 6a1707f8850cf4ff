/*
 * Lets the user pick the calculator layout from a single-choice list. The pick is held in a field
 * and kept across recreation; only OK stores it. Storing it reloads the config, refreshes the
 * calculator engine, then broadcasts message 2005 on the MessageBus. Cancel leaves everything
 * unchanged.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.CalculatorLayout;
import all.in.one.calculator.utils.ConfigLoader;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.calculator.engine.CalculatorEngine;
import libs.common.bus.MessageBus;

public class CalculatorLayoutDialog extends DialogFragment {

	/**
	 * The pending pick; the saved setting on first creation, the saved state after recreation.
	 */
	private CalculatorLayout selectedLayout;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		selectedLayout = savedInstanceState != null ? (CalculatorLayout) savedInstanceState.getSerializable("calculator_layout") : Settings.AppSettings.getCalculatorLayout();

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.settings_calculator_layout)
				.setSingleChoiceItems(CalculatorLayout.getLabels(), selectedLayout.ordinal(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row index maps back through values(), so the labels must be listed
						// in the enum's order.
						selectedLayout = CalculatorLayout.values()[which];
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Store first, then reload and refresh so the engine reads the new layout,
						// and announce it last.
						Settings.AppSettings.setCalculatorLayout(selectedLayout);
						ConfigLoader.reload();
						CalculatorEngine.getInstance(getActivity()).refresh();
						MessageBus.getInstance().send(2005, selectedLayout);
					}
				})
				.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("calculator_layout", selectedLayout);
	}
}
