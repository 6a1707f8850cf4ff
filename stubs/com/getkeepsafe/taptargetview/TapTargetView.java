// Stand-in for TapTargetView (com.getkeepsafe.taptargetview): the app calls it together with
// TapTarget's obfuscated members, which no served package has. Own code, only the members used.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dimmed overlay over the whole window that rings the target view and shows the target's title
 * and description below it (above it when the target sits in the lower half). A tap dismisses it.
 */
public class TapTargetView extends FrameLayout {

    /**
     * Only onTargetDismissed exists in this stub, while the library's Listener also has click and
     * cancel callbacks whose defaults dismiss the view.
     */
    public static class Listener {
        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }

    private final TapTarget target;
    private final Listener listener;
    private final LinearLayout texts;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;

    /**
     * The overlay appears at once, without the library's animation.
     */
    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
        setWillNotDraw(false);

        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, padding, padding, padding);
        texts.addView(createText(context, target.title, target.titleColor, 20));
        texts.addView(createText(context, target.description, target.descriptionColor, 16));
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Here any tap anywhere dismisses the overlay as user-initiated, whereas in the library
        // only a tap on the target does so and a tap outside it goes to the cancel callback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
    }

    private static TextView createText(Context context, CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        return view;
    }

    public void dismiss(boolean userInitiated) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onTargetDismissed(this, userInitiated);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int[] own = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(own);
        target.view.getLocationOnScreen(at);
        centerX = at[0] - own[0] + target.view.getWidth() / 2f;
        centerY = at[1] - own[1] + target.view.getHeight() / 2f;
        radius = Math.max(target.view.getWidth(), target.view.getHeight()) / 2f + texts.getPaddingTop() / 2f;

        int height = texts.getMeasuredHeight();
        int textTop = centerY < getHeight() / 2f ? (int) (centerY + radius) : (int) (centerY - radius) - height;
        texts.layout(0, textTop, getWidth(), textTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xCC000000);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
