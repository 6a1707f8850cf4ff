/*
 * Pins a home-screen shortcut that opens ScreenActivity on a given calculator. showShortcutDialog
 * first checks that pinning is supported. Below Oreo it shows a confirmation dialog that carries
 * the section, category and screen ids as arguments; on Oreo and later it pins straight away. The
 * dialog's positive button turns those ids back into items and calls pinShortcut with a toast.
 * pinShortcut builds the launch intent, draws the calculator's icon into a 48dp bitmap and asks
 * ShortcutManagerCompat to pin it.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.model.calculators.screens.base.BaseScreenItem;
import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.model.sections.items.SectionItem;
import all.in.one.calculator.ui.activities.ScreenActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.debug.ErrorReporter;
import libs.common.util.UiUtils;
import libs.common.utils.ResourceUtils;
import libs.common.utils.Versions;

public class ShortcutDialog extends DialogFragment {

    /**
     * Computed once when the class loads, using the screen density at that time.
     */
    private static final int iconSize = UiUtils.Screen.dpToPx(48);

    public static boolean isShortcutSupported() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(getAppContext());
    }

    /**
     * When pinning is unsupported, the call only reports an error and the user sees nothing.
     */
    public static void showShortcutDialog(AppCompatActivity activity, SectionItem section, CalculatorItem calculator) {
        if (isShortcutSupported()) {
            if (!Versions.Sdk.isOreo()) {
                Bundle args = new Bundle();
                args.putInt("section_id", section.getId());
                args.putInt("category_id", calculator.getCategory().getId());
                args.putInt("screen_id", calculator.getId());

                ShortcutDialog dialog = new ShortcutDialog();
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), null);
            } else {
                // This branch skips the confirmation and shows no toast.
                pinShortcut(section, calculator, false);
            }
        } else {
            ErrorReporter.report("Can't show shortcut dialog");
        }
    }

    /**
     * If either item is null, the call reports an error and pins nothing; that is the case when
     * the dialog's ids no longer resolve.
     */
    private static void pinShortcut(SectionItem section, CalculatorItem calculator, boolean showToast) {
        if (section != null && calculator != null) {
            // NEW_TASK and CLEAR_TASK let the shortcut start from outside the app on a fresh task.
            // The extras repeat the same three ids used as dialog arguments and add a
            // from_shortcut marker.
            Intent intent = new Intent(getAppContext(), ScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("section_id", section.getId())
                    .putExtra("category_id", calculator.getCategory().getId())
                    .putExtra("screen_id", calculator.getId())
                    .putExtra("from_shortcut", true)
                    .setAction(Intent.ACTION_MAIN);

            // The calculator id is the shortcut id, so each calculator maps to one shortcut id.
            // The calculator must be a BaseScreenItem, or the cast throws.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getAppContext(), String.valueOf(calculator.getId()))
                    .setIcon(IconCompat.createWithBitmap(createIcon(((BaseScreenItem) calculator).getIconRes())))
                    .setShortLabel(calculator.getName())
                    .setLongLabel(calculator.getName())
                    .setIntent(intent)
                    .build();

            //pin shortcut
            ShortcutManagerCompat.requestPinShortcut(getAppContext(), shortcut, null);

            if (showToast) {
                // The toast is shown only on the dialog path.
                ResourceUtils.Toasts.show(R.string.toast_shortcut);
            }
        } else {
            ErrorReporter.report("Invalid shortcut arguments");
        }
    }

    /**
     * Renders a drawable resource into a square ARGB_8888 bitmap of iconSize pixels per side.
     */
    private static Bitmap createIcon(int icon) {
        Drawable drawable = ResourceUtils.Res.getDrawable(icon);
        // Before Lollipop, the drawable is wrapped with DrawableCompat and mutated, so this call
        // works on its own copy of the resource's state.
        if (!Versions.Sdk.isLollipop()) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap output = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The bounds cover the whole bitmap, so the drawable is scaled to iconSize whatever its
        // intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return output;
    }

    private static Context getAppContext() {
        return ResourceUtils.getAppContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.alert_shortcut)
                .setNegativeButton(R.string.common_no, null)
                .setPositiveButton(R.string.menu_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without arguments, getArgs returns Bundle.EMPTY and every id reads as 0;
                        // pinShortcut reports any lookup that comes back null.
                        SectionItem section = Sections.getSection(getArgs().getInt("section_id"));
                        CalculatorItem calculator = ItemFactory.find(getArgs().getInt("category_id"), getArgs().getInt("screen_id"));

                        pinShortcut(section, calculator, true);
                    }
                })
                .create();
    }

    private Bundle getArgs() {
        // Lets the click handler read ids without a null check on getArguments.
        return getArguments() != null ? getArguments() : Bundle.EMPTY;
    }
}
