/*
 * Ellipse screen: it binds two semi-axis fields and writes area πab and a perimeter estimate built
 * from the same two values.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Ellipse extends ShapeFragment {
    private EditText radiusAInput;
    private EditText radiusBInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_ellipse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusAInput = view.findViewById(R.id.radiusAInput);
        radiusBInput = view.findViewById(R.id.radiusBInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {radiusAInput, radiusBInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double radiusA = getValue(radiusAInput);
        double radiusB = getValue(radiusBInput);

        double area = radiusA * radiusB * Math.PI;
        // The perimeter is 2π times the root mean square of the semi-axes, which is exact only
        // when they are equal. With a = 3 and b = 4 it gives √12.5 × 2π ≈ 22.214, while the area
        // is 12π ≈ 37.699.
        double perimeter = Math.sqrt((radiusA * radiusA + radiusB * radiusB)/2) * 2 * Math.PI;

        setArea(format(area));
        setPerimeter(format(perimeter));
    }
}
