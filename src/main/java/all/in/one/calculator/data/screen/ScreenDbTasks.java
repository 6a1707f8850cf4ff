/*
 * Wraps each ScreenDbGateway call in a Runnable passed to Tasks.Background.execute, so callers can
 * request a database change without running it on their own thread. The methods return as soon as
 * the work is handed off. Ids are read from the CalculatorItem inside the task, when it runs. The
 * position methods select which column ScreenDbGateway.updatePositions writes.
 */
package all.in.one.calculator.data.screen;

import java.util.List;

import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import libs.common.util.Tasks;

public class ScreenDbTasks {

    public static void scheduleSync() {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.syncScreens();
            }
        });
    }

    public static void scheduleCategoryPositions(final List<ScreenItem> screens) {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.updatePositions("position_category", screens);
            }
        });
    }

    public static void scheduleFavoritePositions(final List<ScreenItem> screens) {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.updatePositions("positionn_favorite", screens);
            }
        });
    }

    public static void scheduleReset() {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.resetEnabled();
            }
        });
    }

    public static void scheduleEnabled(final CalculatorItem item, final boolean enabled) {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.setScreenEnabled(item.getCategory().getId(), item.getId(), enabled);
            }
        });
    }

    /**
     * Passes favorite as updateTimestamp as well, so adding a favorite stamps the time while
     * removing one keeps the old time.
     */
    public static void scheduleFavoriteToggle(final CalculatorItem item, final boolean favorite) {
        scheduleFavorite(item, favorite, favorite);
    }

    public static void scheduleFavorite(final CalculatorItem item, final boolean favorite, final boolean updateTimestamp) {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbGateway.setScreenFavorite(item.getCategory().getId(), item.getId(), favorite, updateTimestamp);
            }
        });
    }

    public static void scheduleOpened(final CalculatorItem item) {
        Tasks.Background.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the task runs, not when it is scheduled.
                ScreenDbGateway.setScreenOpened(item.getCategory().getId(), item.getId(), System.currentTimeMillis());
            }
        });
    }
}
