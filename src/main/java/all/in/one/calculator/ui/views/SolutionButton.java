/*
 * Button that opens SolutionActivity for the SolutionData it holds. With no data it is dimmed to
 * half opacity, disabled and left without a click listener. It starts in that state because each
 * constructor inflates the layout and then clears the solution.
 */
package all.in.one.calculator.ui.views;

import all.in.one.calculator.ui.activities.SolutionActivity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.util.calculator.all.in.one.calculate.R;

public class SolutionButton extends FrameLayout implements View.OnClickListener {

    private View button;
    private SolutionData solution;

    public interface SolutionData {
        String getExpression();

        String getAnswer();

        String getExplanation();
    }


    public SolutionButton(Context context) {
        super(context);
        inflateLayout(context);
    }

    public SolutionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public SolutionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }


    private void inflateLayout(Context context) {
        inflate(context, R.layout.layout_button_solution, this);

        button = findViewById(R.id.button);
        setSolution(null);
    }

    public void setSolution(SolutionData solution) {
        this.solution = solution;

        // Removing the listener as well as disabling the button means onClick never runs with a
        // null solution.
        button.setOnClickListener(solution != null ? this : null);
        button.setAlpha(solution != null ? 1 : 0.5f);
        button.setEnabled(solution != null);
    }


    @Override
    public void onClick(View view) {
        // Needs an Activity context; the arguments are passed in the order expression,
        // explanation, answer.
        SolutionActivity.start((Activity) getContext(), solution.getExpression(), solution.getExplanation(), solution.getAnswer());
    }

}
