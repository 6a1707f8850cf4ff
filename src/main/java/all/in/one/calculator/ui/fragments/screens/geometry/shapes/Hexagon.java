/*
 * Regular-hexagon screen: one side field yields area (3√3/2)s² and perimeter 6s.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Hexagon extends ShapeFragment {
    private EditText sideInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_hexagon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sideInput = view.findViewById(R.id.sideInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {sideInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double side = getValue(sideInput);

        // The area is six equilateral triangles of side s. Side 2 gives 3 × 1.732 × 4 / 2 ≈ 10.392
        // and perimeter 12.
        double area = 3 * Math.sqrt(3) * Math.pow(side, 2) / 2;
        double perimeter = side * 6;

        setArea(format(area));
        setPerimeter(format(perimeter));
    }
}
