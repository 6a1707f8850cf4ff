/*
 * Static registry filled in a static initializer: one geometry category with id 1 and eleven
 * screens with ids 101 to 111. Each screen is a BaseScreenItem that names its fragment class and
 * keyword strings. Lookups scan the lists in order. find matches both the category id and the
 * screen id, getCategory matches the id alone, and both return null on a miss. getAll hands out
 * the list itself, while getCategories returns a copy.
 */
package all.in.one.calculator.model.calculators;

import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.model.calculators.items.Category;
import all.in.one.calculator.model.calculators.screens.base.BaseScreenItem;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Circle;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.CircleArc;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Ellipse;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Hexagon;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Parallelogram;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Pentagon;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Rectangle;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Rhombus;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Square;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Trapezoid;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Triangle;

import com.util.calculator.all.in.one.calculate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of categories and their calculator screens, built once when the class loads.
 * ScreenDbGateway mirrors it into screen_table.
 */
public class ItemFactory {
    private static final List<Category> categories = new ArrayList<>();
    /**
     * getAll returns this list itself, not a copy.
     */
    private static final List<CalculatorItem> items = new ArrayList<>();

    static {
        // Each screen below stores this object, and find compares its id with the category id
        // passed in.
        Category geometry = new Category(1, R.string.category_geometry);
        categories.add(geometry);

        // Shared keyword ids. The ints after each fragment class become the item's keywords, which
        // search matches besides the name.
        int area = R.string.geometry_area, perimeter = R.string.geometry_perimeter;
        items.add(new BaseScreenItem(101, geometry, R.string.screen_circle, R.drawable.vector_shape_circle, Circle.class, area, perimeter, R.string.geometry_radius));
        items.add(new BaseScreenItem(102, geometry, R.string.screen_circle_arc, R.drawable.vector_shape_circle_arc, CircleArc.class, area, perimeter, R.string.geometry_radius, R.string.geometry_angle));
        items.add(new BaseScreenItem(103, geometry, R.string.screen_ellipse, R.drawable.vector_shape_ellipse, Ellipse.class, area, perimeter, R.string.geometry_radius));
        items.add(new BaseScreenItem(104, geometry, R.string.screen_hexagon, R.drawable.vector_shape_hexagon, Hexagon.class, area, perimeter, R.string.geometry_side));
        // Parallelogram, and the triangle (111) below, take side and height as keywords in place
        // of perimeter.
        items.add(new BaseScreenItem(105, geometry, R.string.screen_parallelogram, R.drawable.vector_shape_parallelogram, Parallelogram.class, area, R.string.geometry_side, R.string.geometry_height));
        items.add(new BaseScreenItem(106, geometry, R.string.screen_pentagon, R.drawable.vector_shape_pentagon, Pentagon.class, area, perimeter, R.string.geometry_side));
        items.add(new BaseScreenItem(107, geometry, R.string.screen_rectangle, R.drawable.vector_shape_rectangle, Rectangle.class, area, perimeter, R.string.geometry_length, R.string.geometry_width));
        items.add(new BaseScreenItem(108, geometry, R.string.screen_rhombus, R.drawable.vector_shape_rhombus, Rhombus.class, area, perimeter, R.string.geometry_diagonal_1));
        items.add(new BaseScreenItem(109, geometry, R.string.screen_square, R.drawable.vector_shape_square, Square.class, area, perimeter, R.string.geometry_side));
        items.add(new BaseScreenItem(110, geometry, R.string.screen_trapezoid, R.drawable.vector_shape_trapezoid, Trapezoid.class, area, perimeter, R.string.geometry_height));
        items.add(new BaseScreenItem(111, geometry, R.string.screen_triangle, R.drawable.vector_shape_triangle, Triangle.class, area, R.string.geometry_side, R.string.geometry_height));
    }

    public static List<CalculatorItem> getAll() {
        return items;
    }

    /**
     * Returns null when no item has this category and screen id.
     */
    public static CalculatorItem find(int categoryId, int screenId) {
        // Scans in insertion order. For example, find(1, 107) returns the rectangle item and
        // find(2, 107) returns null.
        for (CalculatorItem item : items) {
            if (item.getCategory().getId() == categoryId && item.getId() == screenId) {
                return item;
            }
        }
        return null;
    }

    /**
     * A new list on every call, so callers may remove entries.
     */
    public static List<Category> getCategories() {
        // The copy is shallow: its entries are the same Category objects.
        return new ArrayList<>(categories);
    }

    /**
     * Returns null for an id not in the list, such as getCategory(1000), the navigation setting's
     * default.
     */
    public static Category getCategory(int categoryId) {
        for (Category category : categories) {
            if (category.getId() == categoryId) {
                return category;
            }
        }
        return null;
    }
}
