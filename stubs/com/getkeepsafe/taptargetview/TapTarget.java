// Stand-in for TapTargetView's TapTarget (com.getkeepsafe.taptargetview): the app calls it under
// obfuscated member names (a, b) that no served package has. Own code, only the members used.
package com.getkeepsafe.taptargetview;

import android.graphics.Color;
import android.view.View;

/**
 * What a TapTargetView points at: a view plus the title and description shown beside it.
 */
public class TapTarget {
    final View view;
    final CharSequence title;
    final CharSequence description;
    int titleColor = Color.WHITE;
    int descriptionColor = Color.WHITE;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    /** Sets the title text colour (a colour value). */
    public TapTarget a(int color) {
        titleColor = color;
        return this;
    }

    /** Sets the description text colour (a colour value). */
    public TapTarget b(int color) {
        descriptionColor = color;
        return this;
    }
}
