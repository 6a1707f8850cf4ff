/*
 * Rhombus screen that works from the two diagonals. It writes area as half their product and
 * perimeter from the side found by Pythagoras.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Rhombus extends ShapeFragment {
    private EditText diagonal1Input;
    private EditText diagonal2Input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_rhombus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // diagonal1 reads the view with id widthInput and diagonal2 the one with id lengthInput,
        // so the layout must carry those two ids.
        diagonal1Input = view.findViewById(R.id.widthInput);
        diagonal2Input = view.findViewById(R.id.lengthInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {diagonal1Input, diagonal2Input};
    }

    @Override
    protected void calculate(EditText changed) {
        double diagonal1 = getValue(diagonal1Input);
        double diagonal2 = getValue(diagonal2Input);

        // The diagonals bisect each other at right angles, so each side is the hypotenuse of the
        // two half-diagonals. Diagonals 6 and 8 give a side of √(9 + 16) = 5, perimeter 20 and
        // area 24.
        double perimeter = Math.sqrt(Math.pow(diagonal1/2, 2) + Math.pow(diagonal2/2, 2)) * 4;

        setArea(format(diagonal1 * diagonal2 / 2));
        setPerimeter(format(perimeter));
    }
}
