/*
 * Quick Settings tile that is always shown as active. Tapping it unlocks the device if needed,
 * opens NavigationActivity in a fresh task with a calculator shortcut extra, and collapses the
 * panel.
 */
package all.in.one.calculator.ui.services;

import all.in.one.calculator.ui.activities.NavigationActivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

@TargetApi(Build.VERSION_CODES.N)
public class CalculatorTileService extends TileService {

    @Override
    public void onStartListening() {
        super.onStartListening();
        // The tile is marked active every time it becomes visible, and updateTile pushes that
        // change to the panel.
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();
        unlockAndRun(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), NavigationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("shortcut", "calculator");
                startActivityAndCollapse(intent);
            }
        });
    }
}
