/*
 * Circular-sector screen: it binds radius and angle fields, then scales the full-circle area and
 * circumference by angle/360, so the angle is read in degrees.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class CircleArc extends ShapeFragment {
    private EditText radiusInput;
    private EditText angleInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_circle_arc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusInput = view.findViewById(R.id.radiusInput);
        angleInput = view.findViewById(R.id.angleInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {radiusInput, angleInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double radius = getValue(radiusInput);
        double angle = getValue(angleInput);

        // Radius 3 and angle 90 give area 9π/4 ≈ 7.069 and arc length 6π/4 ≈ 4.712. The perimeter
        // value is the arc alone, without the two radii.
        setArea(format(Math.PI * radius * radius * angle / 360));
        setPerimeter(format(Math.PI * 2 * radius  * angle / 360));
    }
}
