/*
 * Confirms before clearing the calculator engine's history. Cancel has no listener, so it only
 * dismisses; OK clears.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.calculator.engine.CalculatorEngine;

/**
 * Asks before the calculator's history is cleared.
 */
public class ClearHistoryDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.settings_clear_history)
				.setMessage(R.string.settings_clear_history_message)
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The engine is fetched with the hosting activity as its context when the
						// button is pressed.
						CalculatorEngine.getInstance(getActivity()).clearHistory();
					}
				})
				.create();
	}
}
