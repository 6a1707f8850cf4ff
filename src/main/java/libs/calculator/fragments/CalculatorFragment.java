/*
 * Draws the shared CalculatorEngine's state and passes every key press to it. onViewCreated gets
 * the engine and views and makes every Button in the layout call onClick. onResume makes this page
 * the engine's display and redraws it, and onPause takes it off, so engine changes redraw only the
 * page in front. Typed keys arrive through onKey, and only while setSelected(true) was called and
 * keyboard input is on. takeKeyboardFocus then gives the root view the focus, because its key
 * listener hears nothing without it.
 */
package libs.calculator.fragments;

import all.in.one.calculator.helpers.Settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import libs.calculator.engine.CalculatorEngine;

/**
 * The calculator page: the previous evaluation, the expression and its result above a keypad.
 * Keys with a tag type that tag; the others act by id. The scientific and memory rows show as
 * the engine's settings say.
 */
public class CalculatorFragment extends Fragment implements CalculatorEngine.Display, View.OnClickListener, View.OnKeyListener {

    /**
     * Typed characters and the input each one gives; '=' evaluates.
     */
    private static final String TYPED = "0123456789.,+-*/()%^";
    /**
     * Matched to TYPED by index, so both strings need the same length and order. For example, '*'
     * is at index 14 in TYPED and gives '×', and ',' at index 11 gives '.'.
     */
    private static final String INPUT = "0123456789..+−×÷()%^";

    private CalculatorEngine engine;
    private TextView previousText;
    private TextView expressionText;
    private TextView resultText;
    private View scientificKeys;
    private View memoryKeys;
    /**
     * Set by setSelected. onKey and takeKeyboardFocus do nothing while it is false.
     */
    private boolean selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInstance keeps the application context, not this activity.
        engine = CalculatorEngine.getInstance(getActivity());
        previousText = view.findViewById(R.id.calculator_previous);
        expressionText = view.findViewById(R.id.calculator_expression);
        resultText = view.findViewById(R.id.calculator_result);
        scientificKeys = view.findViewById(R.id.calculator_scientific_keys);
        memoryKeys = view.findViewById(R.id.calculator_memory_keys);

        // Recursive, so buttons inside nested rows get the listener too.
        bindKeys(view);
        view.setOnKeyListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        engine.setDisplay(this);
        // Redraws at once, because settings or state may have changed while another page was the
        // display.
        redraw();
    }

    @Override
    public void onPause() {
        super.onPause();

        // With no display, refresh() stops touching this page's views once it leaves the front.
        engine.setDisplay(null);
    }

    @Override
    public void redraw() {
        previousText.setText(engine.getPrevious());
        expressionText.setText(engine.getExpression());
        resultText.setText(engine.getResult());
        scientificKeys.setVisibility(engine.isScientific() ? View.VISIBLE : View.GONE);
        memoryKeys.setVisibility(engine.isMemoryEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * The page has nothing of its own to close, so back always goes on to the activity.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void onUserInteraction() {
        takeKeyboardFocus();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        takeKeyboardFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            String text = v.getTag().toString();
            // Only keys whose tag starts with a digit vibrate. FLAG_IGNORE_GLOBAL_SETTING vibrates
            // even when the system's touch feedback is off.
            if (engine.isDigitVibration() && Character.isDigit(text.charAt(0))) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            engine.input(text);
            return;
        }

        // A button with neither a tag nor one of these ids does nothing.
        switch (v.getId()) {
            case R.id.calculator_clear:
                engine.clear();
                break;
            case R.id.calculator_delete:
                engine.delete();
                break;
            case R.id.calculator_equals:
                engine.evaluate();
                break;
            case R.id.calculator_memory_add:
                engine.addToMemory(1);
                break;
            case R.id.calculator_memory_subtract:
                engine.addToMemory(-1);
                break;
            case R.id.calculator_memory_recall:
                engine.recallMemory();
                break;
            case R.id.calculator_memory_clear:
                engine.clearMemory();
                break;
        }
    }

    /**
     * With keyboard input on, typed keys reach the calculator while its page is selected.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN handles each press once instead of again on key up. Returning
        // false lets the event go on to other handlers.
        if (!selected || !Settings.AppSettings.isKeyboardInput() || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // getUnicodeChar() is 0 for keys such as delete or enter, and TYPED has no '\0', so index
        // is -1 for them.
        int index = TYPED.indexOf(event.getUnicodeChar());
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            engine.delete();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getUnicodeChar() == '=') {
            engine.evaluate();
        } else if (index >= 0) {
            engine.input(String.valueOf(INPUT.charAt(index)));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Key events go to the focused view, so the page takes the focus to receive typed keys. The
     * keys themselves are not focusable.
     */
    private void takeKeyboardFocus() {
        // getView() is null before the view is created or after it is destroyed, and setSelected
        // may be called then.
        View view = getView();
        if (view != null && selected && Settings.AppSettings.isKeyboardInput()) {
            // Without focusability in touch mode, requestFocus fails while the user is touching
            // the screen.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    private void bindKeys(View view) {
        if (view instanceof Button) {
            view.setOnClickListener(this);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        }
    }
}
