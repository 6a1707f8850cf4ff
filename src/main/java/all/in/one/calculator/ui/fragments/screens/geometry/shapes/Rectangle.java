/*
 * Rectangle screen: it binds length and width fields, and on each calculate writes their product
 * as area and twice their sum as perimeter.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Rectangle extends ShapeFragment {
    private EditText lengthInput;
    private EditText widthInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_rectangle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lengthInput = view.findViewById(R.id.lengthInput);
        widthInput = view.findViewById(R.id.widthInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {lengthInput, widthInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double length = getValue(lengthInput);
        double width = getValue(widthInput);

        // Length 3 and width 4 give area 12 and perimeter 3 + 3 + 4 + 4 = 14.
        setArea(format(length * width));
        setPerimeter(format(length + length + width + width));
    }
}
