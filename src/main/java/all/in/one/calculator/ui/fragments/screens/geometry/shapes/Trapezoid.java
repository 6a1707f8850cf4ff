/*
 * Trapezoid screen: it binds top, base and height fields. It writes area as the mean of the two
 * parallel sides times the height, and a perimeter that treats both legs as equal.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Trapezoid extends ShapeFragment {
    private EditText topInput;
    private EditText baseInput;
    private EditText heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_trapezoid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topInput = view.findViewById(R.id.topInput);
        baseInput = view.findViewById(R.id.baseInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {topInput, baseInput, heightInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double top = getValue(topInput);
        double base = getValue(baseInput);
        double height = getValue(heightInput);

        // Each leg spans half the difference of the parallel sides across and the full height up.
        // Squaring makes the order of top and base irrelevant. Top 4, base 10 and height 4 give
        // legs of √(9 + 16) = 5, area 28 and perimeter 24.
        double side = Math.sqrt(Math.pow((base - top)/2, 2) + Math.pow(height, 2));

        setArea(format((top + base) * height / 2));
        setPerimeter(format(2 * side + top + base));
    }
}
