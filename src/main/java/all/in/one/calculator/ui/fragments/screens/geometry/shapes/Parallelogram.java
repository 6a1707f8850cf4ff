/*
 * Parallelogram screen that reports only area: it binds side and height fields, narrows the
 * outputs to the area field and writes side times height.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Parallelogram extends ShapeFragment {
    private EditText sideInput;
    private EditText heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_parallelogram, container, false);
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
        // areaOutput comes from the base class. Leaving perimeter out of this list matches
        // calculate, which never sets one, since a side and a height do not fix the slanted edge.
        return new EditText[] {areaOutput};
    }

    @Override
    protected void calculate(EditText changed) {
        double side = getValue(sideInput);
        double height = getValue(heightInput);
        // Side 5 and height 3 give 15. The height has to be measured perpendicular to that side.
        setArea(format(side * height));
    }
}
