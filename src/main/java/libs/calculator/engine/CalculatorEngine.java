package libs.calculator.engine;

import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.utils.format.NumberFormatter;

import android.content.Context;

import com.util.calculator.all.in.one.calculate.R;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.operator.Operator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's state, shared by every calculator page: the typed expression in display
 * symbols (× ÷ − √ π), the last result, the history of evaluations and the memory. The page in
 * front registers as the display and is redrawn by refresh().
 */
public class CalculatorEngine {

    public interface Display {
        void redraw();
    }

    private static final String OPERATORS = "+−×÷^%";

    /**
     * Percent as a postfix operator in place of exp4j's modulo, so 50% is 0.5 and 200×10% is 20.
     */
    private static final Operator PERCENT = new Operator("%", 1, true, Operator.PRECEDENCE_POWER + 1) {
        @Override
        public double apply(double... args) {
            return args[0] / 100;
        }
    };

    private static CalculatorEngine instance;

    private final Context context;
    private final List<Entry> history = new ArrayList<>();
    private Display display;

    private NumberFormatter formatter = new NumberFormatter(DecimalSeparator.getDefault());
    private boolean scientific;
    private boolean memoryEnabled;
    private boolean digitVibration;

    private String expression = "";
    private double value;
    private boolean evaluated;
    private boolean error;
    private double memory;

    private CalculatorEngine(Context context) {
        this.context = context;
    }

    public static synchronized CalculatorEngine getInstance(Context context) {
        if (instance == null) {
            instance = new CalculatorEngine(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Takes the settings; refresh() shows them.
     */
    public void configure(NumberFormatter formatter, boolean scientific, boolean memoryEnabled, boolean digitVibration) {
        this.formatter = formatter;
        this.scientific = scientific;
        this.memoryEnabled = memoryEnabled;
        this.digitVibration = digitVibration;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void refresh() {
        if (display != null) {
            display.redraw();
        }
    }

    /**
     * Appends a key's text. Right after a result an operator goes on from that result, anything
     * else starts a new expression.
     */
    public void input(String text) {
        if (evaluated) {
            expression = OPERATORS.indexOf(text.charAt(0)) >= 0 ? toPlain(value) : "";
        }
        expression += text;
        evaluated = false;
        error = false;
        refresh();
    }

    /**
     * Removes the last character, or a whole function name with its parenthesis, e.g. "sin(".
     */
    public void delete() {
        expression = evaluated ? "" : expression.replaceFirst("(sin|cos|tan|log|ln|√)?\\($|.$", "");
        evaluated = false;
        error = false;
        refresh();
    }

    public void clear() {
        expression = "";
        evaluated = false;
        error = false;
        refresh();
    }

    public void evaluate() {
        if (evaluated || expression.isEmpty()) {
            return;
        }
        Double result = calculate(expression);
        if (result == null) {
            error = true;
        } else {
            value = result;
            evaluated = true;
            history.add(new Entry(expression, result));
        }
        refresh();
    }

    /**
     * M+ with sign 1, M− with -1: adds the shown result, or the value of the typed expression.
     */
    public void addToMemory(int sign) {
        Double current = evaluated ? Double.valueOf(value) : calculate(expression);
        if (current != null) {
            memory += sign * current;
        }
    }

    /**
     * Enters the memory as a number of its own: after a result it starts a new expression, and it
     * replaces a number that is being typed.
     */
    public void recallMemory() {
        expression = evaluated ? "" : expression.replaceFirst("[0-9.]+$", "");
        evaluated = false;
        input(toPlain(memory));
    }

    public void clearMemory() {
        memory = 0;
    }

    public void clearHistory() {
        history.clear();
        refresh();
    }

    public String getExpression() {
        return expression;
    }

    public String getResult() {
        return error ? context.getString(R.string.calculator_error) : evaluated ? formatter.format(value) : "";
    }

    /**
     * The evaluation before the current one, e.g. "12+30 = 42", or "" when there is none.
     */
    public String getPrevious() {
        int index = history.size() - (evaluated ? 2 : 1);
        if (index < 0) {
            return "";
        }
        Entry entry = history.get(index);
        return entry.expression + " = " + formatter.format(entry.value);
    }

    public boolean isScientific() {
        return scientific;
    }

    public boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    public boolean isDigitVibration() {
        return digitVibration;
    }

    /**
     * Evaluates display symbols with exp4j, closing open parentheses at the end. A malformed
     * expression, a division by zero or a result that is not a finite number gives null.
     */
    private static Double calculate(String text) {
        String exp = text.replace('×', '*').replace('÷', '/').replace('−', '-')
                .replace("√", "sqrt").replace("log", "log10").replace("ln", "log");
        int open = 0;
        for (char c : exp.toCharArray()) {
            open += c == '(' ? 1 : c == ')' ? -1 : 0;
        }
        for (; open > 0; open--) {
            exp += ")";
        }
        try {
            double result = new ExpressionBuilder(exp).operator(PERCENT).build().evaluate();
            return Double.isNaN(result) || Double.isInfinite(result) ? null : result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A value as typed input, rounded to 12 significant digits: 1/3 gives "0.333333333333".
     */
    private static String toPlain(double number) {
        return new BigDecimal(number).round(new MathContext(12)).stripTrailingZeros().toPlainString().replace('-', '−');
    }

    private static class Entry {
        final String expression;
        final double value;

        Entry(String expression, double value) {
            this.expression = expression;
            this.value = value;
        }
    }
}
