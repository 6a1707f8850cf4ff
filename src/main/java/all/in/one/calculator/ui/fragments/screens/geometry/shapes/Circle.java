/*
 * Circle screen: it inflates its own layout and binds the single radius field. Each calculate call
 * reads the radius and writes area πr² and circumference 2πr through the inherited format and
 * setters.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Circle extends ShapeFragment {
    private EditText radiusInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_circle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusInput = view.findViewById(R.id.radiusInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {radiusInput};
    }

    @Override
    protected void calculate(EditText changed) {
        double radius = getValue(radiusInput);

        // Radius 2 gives area 4π ≈ 12.566 and perimeter 4π ≈ 12.566. The two are equal only at r = 0
        // and r = 2.
        setArea(format(Math.PI * radius * radius));
        setPerimeter(format(Math.PI * 2 * radius));
    }
}
