package all.in.one.calculator.ui.fragments.screens.geometry.shapes.base;

import all.in.one.calculator.ui.fragments.screens.base.ScreenFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

/**
 * Base for plane shapes with area and perimeter result fields. A shape that sets only the area
 * narrows getOutputs, and its layout may leave out the perimeter field.
 */
public abstract class ShapeFragment extends ScreenFragment {
    protected EditText areaOutput;
    protected EditText perimeterOutput;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        areaOutput = view.findViewById(R.id.areaOutput);
        perimeterOutput = view.findViewById(R.id.perimeterOutput);
    }

    @Override
    protected EditText[] getOutputs() {
        return new EditText[] {areaOutput, perimeterOutput};
    }

    protected void setArea(String area) {
        areaOutput.setText(area);
    }

    protected void setPerimeter(String perimeter) {
        perimeterOutput.setText(perimeter);
    }
}
