/*
 * Base for solid-body screens. Once the view exists it looks up three output fields by fixed ids,
 * hands them out as the screen's output list, and gives subclasses setters that write a result
 * string into each. A subclass layout must hold all three ids.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.bodies.base;

import all.in.one.calculator.ui.fragments.screens.base.ScreenFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.util.calculator.all.in.one.calculate.R;

public abstract class BodyFragment extends ScreenFragment {
    protected EditText volumeOutput;
    protected EditText areaOutput;
    protected EditText perimeterOutput;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lookups run after super.onViewCreated, so the fields are bound before a subclass's
        // own onViewCreated goes on; an id absent from the layout leaves its field null.
        volumeOutput = view.findViewById(getVolumeOutputId());
        areaOutput = view.findViewById(getAreaOutputId());
        perimeterOutput = view.findViewById(getPerimeterOutputId());
    }

    @Override
    protected EditText[] getOutputs() {
        return new EditText[] {volumeOutput, areaOutput, perimeterOutput};
    }

    /**
     * The fields are only filled in onViewCreated, so a setter called earlier meets a null field.
     */
    protected void setVolume(String volume) {
        volumeOutput.setText(volume);
    }

    protected void setArea(String area) {
        areaOutput.setText(area);
    }

    protected void setPerimeter(String perimeter) {
        perimeterOutput.setText(perimeter);
    }

    private int getVolumeOutputId() {
        return R.id.volumeOutput;
    }

    private int getAreaOutputId() {
        return R.id.areaOutput;
    }

    private int getPerimeterOutputId() {
        return R.id.perimeterOutput;
    }
}
