/*
 * Regular-pentagon screen: from one side field it writes area (5/4)s²·tan 54° and perimeter 5s.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Pentagon extends ShapeFragment {
    private EditText sideInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_pentagon, container, false);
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

        // 6π/20 radians is 54°, whose tangent is ≈ 1.3764. Side 2 gives 5 × 4 × 1.3764 / 4 ≈ 6.882
        // and perimeter 10.
        double area = 5 * Math.pow(side, 2) * Math.tan(6 * Math.PI / 20) / 4;
        double perimeter = side * 5;

        setArea(format(area));
        setPerimeter(format(perimeter));
    }
}
