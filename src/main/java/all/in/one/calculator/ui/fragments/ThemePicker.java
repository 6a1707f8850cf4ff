/*
 * Lists either the dark or the light themes in a RecyclerView, marking the saved theme. A pick is
 * saved at once. The activity is then recreated, either right away or after circular reveals in
 * the new theme's colours have run over the host's menu and content areas. The host activity
 * supplies those views and the reveal switch through ThemeSelectionListener.
 */
package all.in.one.calculator.ui.fragments;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.Theme;
import all.in.one.calculator.ui.adapter.ThemeAdapter;
import all.in.one.calculator.ui.adapter.holder.ThemeHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import java.util.ArrayList;
import java.util.List;

import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.ResourceUtils;
import libs.common.utils.Versions;

/**
 * Lists the light (type 1) or dark (type 2) themes. A pick is saved at once; the activity then
 * reveals the new theme's colours, when it supports that, and is recreated in the new theme.
 */
public class ThemePicker extends CommonFragment implements ThemeAdapter.ThemeSelectedListener {

    /**
     * The host activity must implement this: onThemeSelected casts the activity to it, so any
     * other host throws ClassCastException.
     */
    public interface ThemeSelectionListener {
        View getContentBackground();

        View getContentRevealBackground();

        View getMenuBackground();

        View getMenuRevealBackground();

        boolean isRevealEnabled();
    }

    public static ThemePicker newInstance(int type) {
        ThemePicker fragment = new ThemePicker();
        // Only 2 selects dark themes; 1 or any other value lists the light ones.
        fragment.getArgs().putInt("type", type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean dark = getArgs().getInt("type") == 2;
        List<Theme> themes = new ArrayList<>();
        for (Theme theme : Theme.values()) {
            // Kept in Theme.values() order.
            if (theme.isDark() == dark) {
                themes.add(theme);
            }
        }

        ThemeAdapter adapter = new ThemeAdapter(getActivity(), themes);
        adapter.setSelectedTheme(Settings.AppSettings.getTheme());
        adapter.setListener(this);

        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onThemeSelected(Theme theme, ThemeHolder holder) {
        // Saved before any animation, so the recreated activity already reads the new theme.
        Settings.AppSettings.setTheme(theme);

        final Activity activity = getActivity();
        final ThemeSelectionListener listener = (ThemeSelectionListener) activity;
        // Without reveal support, or before material features, the theme applies through
        // recreation alone.
        if (!listener.isRevealEnabled() || !Versions.VersionChecks.hasMaterialFeatures()) {
            activity.recreate();
            return;
        }

        // The activity still wears the old theme, so the new colours are resolved through a
        // wrapper with the picked style.
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, theme.getStyleResId());
        final int menuColor = ResourceUtils.AttributeResolver.getColor(themed, R.attr.colorPrimary);
        final int contentColor = ResourceUtils.AttributeResolver.getColor(themed, R.attr.colorPanelBackground);

        AnimatorSet reveal = new AnimatorSet();
        // Both circles grow together from the picked row's icon.
        reveal.playTogether(createReveal(listener.getMenuRevealBackground(), menuColor, holder.icon),
                createReveal(listener.getContentRevealBackground(), contentColor, holder.icon));
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The backgrounds take the new colours so nothing flashes before the recreation.
                listener.getMenuBackground().setBackgroundColor(menuColor);
                listener.getContentBackground().setBackgroundColor(contentColor);
                // Recreation waits for the animation to end.
                activity.recreate();
            }
        });
        reveal.start();
    }

    /**
     * A circle of the given colour growing over the view from the centre of the picked row's icon.
     */
    private Animator createReveal(View view, int color, View from) {
        int[] origin = new int[2];
        int[] target = new int[2];
        from.getLocationInWindow(origin);
        view.getLocationInWindow(target);
        // Converts the icon centre into the view's own coordinates; e.g. icon at window (100,
        // 400), 48 px wide and high, view at (0, 80) gives (124, 344).
        int centerX = origin[0] - target[0] + from.getWidth() / 2;
        int centerY = origin[1] - target[1] + from.getHeight() / 2;

        // The colour is set and the view shown before the animation starts, so the growing circle
        // shows the new colour.
        view.setBackgroundColor(color);
        view.setVisibility(View.VISIBLE);
        // The end radius is the view's diagonal, e.g. 1080 by 1920 gives about 2203, enough to
        // cover the view from any centre inside it.
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0,
                (float) Math.hypot(view.getWidth(), view.getHeight()));
    }
}
