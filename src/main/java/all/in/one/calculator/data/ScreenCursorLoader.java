/*
 * Loads a cursor of calculator screens on a background thread, choosing one of five queries by a
 * mode fixed at construction. Each static factory creates the loader with a mode number and sets
 * only the fields that mode reads, through private chained setters. When loading, queryScreens
 * opens the shared ScreenDatabase, queryByType runs the query for the mode, and the database is
 * handed to DbUtils.close afterwards. Search mode differs from the others: it reads every row into
 * memory, then builds a MatrixCursor holding only the screens whose name or keyword contains the
 * search text.
 */
package all.in.one.calculator.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import all.in.one.calculator.data.screen.ScreenContract;
import all.in.one.calculator.data.screen.ScreenDatabase;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import libs.common.debug.ErrorReporter;
import libs.common.util.DbUtils;
import libs.common.utils.ResourceUtils;

public class ScreenCursorLoader extends CursorLoader {

    /**
     * Mode number 0 to 4, set only by the factories, which picks the branch in queryByType.
     */
    private int loaderType;

    /**
     * Used by modes 0 and 1 only; the other modes leave these at 0.
     */
    private int categoryId;
    private int screenId;

    /**
     * Only mode 1 reads this; true restricts the query to enabled screens.
     */
    private boolean enabledOnly;

    /**
     * Only mode 4 reads this; null or empty returns every screen unfiltered.
     */
    private String searchText;

    public static ScreenCursorLoader forScreen(final Context context, final int categoryId, final int screenId) {
        return new ScreenCursorLoader(context, 0).setCategoryId(categoryId).setScreenId(screenId);
    }

    public static ScreenCursorLoader forCategory(final Context context, final int categoryId, final boolean enabledOnly) {
        return new ScreenCursorLoader(context, 1).setEnabledOnly(enabledOnly).setCategoryId(categoryId);
    }

    public static ScreenCursorLoader forRecentlyOpened(final Context context) {
        return new ScreenCursorLoader(context, 2);
    }

    public static ScreenCursorLoader forFavorites(final Context context) {
        return new ScreenCursorLoader(context, 3);
    }

    public static ScreenCursorLoader forSearch(final Context context, final String searchText) {
        return new ScreenCursorLoader(context, 4).setSearchText(searchText);
    }

    private ScreenCursorLoader(final Context context, final int loaderType) {
        super(context);
        this.loaderType = loaderType;
    }

    private ScreenCursorLoader setSearchText(final String searchText) {
        this.searchText = searchText;
        return this;
    }

    private ScreenCursorLoader setEnabledOnly(final boolean enabledOnly) {
        this.enabledOnly = enabledOnly;
        return this;
    }

    private ScreenCursorLoader setCategoryId(final int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    private ScreenCursorLoader setScreenId(final int screenId) {
        this.screenId = screenId;
        return this;
    }

    @Override
    protected Cursor onLoadInBackground() {
        return queryScreens();
    }

    /**
     * DbUtils.close runs whether the query returns or throws, so the open call is always paired
     * with it.
     */
    protected Cursor queryScreens() {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            return queryByType(db);
        } finally {
            DbUtils.close(db);
        }
    }

    private Cursor queryByType(final ScreenDatabase db) {
        switch (loaderType) {
            case 0: { // single screen
                return db.queryByCategoryAndScreen(categoryId, screenId);
            }
            case 1: { // screens of a category
                // The flag is inverted because queryEnabled takes an include-disabled flag:
                // enabledOnly true gives includeDisabled false, which selects rows with enabled >
                // 0.
                return db.queryEnabled(categoryId, !enabledOnly);
            }
            case 2: { // recently opened
                return db.queryRecentlyOpened();
            }
            case 3: { // favorites
                return db.queryFavorites();
            }
            case 4: { // search
                return filterByQuery(db.queryAll(), searchText);
            }
            default: {
                // Unreachable through the factories, which pass only 0 to 4.
                ErrorReporter.report("Invalid loader type");
                return null;
            }
        }
    }

    /**
     * The source cursor is drained and closed before matching, so the returned MatrixCursor does
     * not depend on it. Each item is removed once added, so the keyword pass skips name matches
     * and an item appears at most once. Items keep queryAll's name order within each group. For
     * query "ar", a screen named "Area" lands in the first group, with "Area" as its match value.
     */
    private Cursor filterByQuery(final Cursor cursor, final String query) {
        final MatrixCursor matrixCursor = new MatrixCursor(ScreenContract.SearchColumns.COLUMNS);
        final List<ScreenItem> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            items.add(new ScreenItem(cursor));
        }
        cursor.close();

        if (!TextUtils.isEmpty(query)) {
            // Name matches first, then matches on the screen's keywords
            for (Iterator<ScreenItem> it = items.iterator(); it.hasNext(); ) {
                final ScreenItem item = it.next();
                if (matches(item.getName(), query)) {
                    addRow(matrixCursor, item, query, item.getName());
                    it.remove();
                }
            }
            for (Iterator<ScreenItem> it = items.iterator(); it.hasNext(); ) {
                final ScreenItem item = it.next();
                // Rows whose ids have no CalculatorItem are skipped in the keyword pass and never
                // appear in the results.
                final CalculatorItem calculatorItem = ItemFactory.find(item.getCategoryId(), item.getScreenId());
                if (calculatorItem != null) {
                    for (int id : calculatorItem.getKeywords()) {
                        final String keyword = ResourceUtils.Res.getString(id);
                        if (matches(keyword, query)) {
                            addRow(matrixCursor, item, query, keyword);
                            it.remove();
                            // Stops at the first matching keyword, which becomes the row's match
                            // value.
                            break;
                        }
                    }
                }
            }
        } else {
            for (final ScreenItem item : items) {
                // With no query every screen is returned, and its match column is null.
                addRow(matrixCursor, item, query, null);
            }
        }
        return matrixCursor;
    }

    /**
     * Case-insensitive substring test using the default locale; for example, "Area" against "AR"
     * gives true.
     */
    private boolean matches(final String text, final String query) {
        return text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /**
     * The values must stay in the same order as SearchColumns.COLUMNS; the enabled and favorite
     * flags are stored as 1 or 0.
     */
    private void addRow(final MatrixCursor cursor, final ScreenItem item, final String query, final String match) {
        cursor.addRow(new Object[] {
                item.getId(), item.getCategoryId(), item.getScreenId(), item.getName(),
                item.isEnabled() ? 1 : 0, item.isFavorite() ? 1 : 0, query, match
        });
    }
}
