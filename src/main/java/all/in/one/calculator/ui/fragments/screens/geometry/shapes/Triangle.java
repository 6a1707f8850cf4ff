/*
 * Triangle screen that reports only area: it takes half the product of the side and height fields
 * and narrows the outputs to the area field.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Triangle extends ShapeFragment {
    private EditText sideInput;
    private EditText heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_triangle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sideInput = view.findViewById(R.id.sideInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {sideInput, heightInput};
    }

    @Override
    protected EditText[] getOutputs() {
        // Only area is listed because calculate never sets a perimeter, and one side with its
        // height cannot fix the other two sides.
        return new EditText[] {areaOutput};
    }

    @Override
    protected void calculate(EditText changed) {
        double side = getValue(sideInput);
        double height = getValue(heightInput);

        // Side 6 and height 4 give 12. The height has to be measured perpendicular to that side.
        setArea(format(side * height / 2));
    }
}
