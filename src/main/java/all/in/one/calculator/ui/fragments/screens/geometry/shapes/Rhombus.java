package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public class Rhombus extends ShapeFragment {
    private EditText widthInput;
    private EditText lengthInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_shape_rhombus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        widthInput = view.findViewById(R.id.widthInput);
        lengthInput = view.findViewById(R.id.lengthInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {widthInput, lengthInput};
    }

    /**
     * The two inputs act as the diagonals, so the area is half their product.
     */
    @Override
    protected void calculate(EditText filters) {
        double width = getValue(widthInput);
        double length = getValue(lengthInput);

        // Each side is the hypotenuse of the two half-diagonals. Diagonals 6 and 8 give side 5,
        // perimeter 20 and area 24.
        double perimeter = Math.sqrt(Math.pow(width/2, 2) + Math.pow(length/2, 2)) * 4;

        setArea(format(width * length / 2));
        setPerimeter(format(perimeter));
    }
}
