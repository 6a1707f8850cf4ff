/*
 * Displays a calculation's solution from three intent extras. start() packs them under fixed keys,
 * and onCreate reads the same keys into their text views.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.ui.activities.base.AdActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

/**
 * Shows a calculation's expression, its step-by-step explanation and the answer.
 */
public class SolutionActivity extends AdActivity {

    /**
     * Keys must match those read in onCreate; a missing or null string leaves its view empty.
     */
    public static void start(Activity activity, String expression, String explanation, String answer) {
        activity.startActivity(new Intent(activity, SolutionActivity.class)
                .putExtra("expression", expression)
                .putExtra("explanation", explanation)
                .putExtra("answer", answer));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);

        setSupportActionBar(findViewById(R.id.toolbar));
        // Works only after setSupportActionBar; before that, getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.solution_title);

        ((TextView) findViewById(R.id.expression)).setText(getIntent().getStringExtra("expression"));
        ((TextView) findViewById(R.id.explanation)).setText(getIntent().getStringExtra("explanation"));
        ((TextView) findViewById(R.id.answer)).setText(getIntent().getStringExtra("answer"));
    }
}
