// Stand-in for the GuideView showcase overlay (smartdevelop.ir.eram.showcaseviewlib), which no
// registry here serves.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dimmed overlay over the whole activity that outlines the target view and shows the text
 * beside it (below it when there is room, otherwise above). A tap anywhere dismisses it and calls
 * the listener with this view.
 */
public class GuideView extends FrameLayout {

    /** How the text is placed against the target; centred on it horizontally. */
    public enum Gravity { center }

    /** Where a tap dismisses the guide. */
    public enum DismissType { anywhere }

    /** Told when the guide is dismissed. */
    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View targetView;
    private final TextView bubble;
    private final GuideListener listener;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] targetRect = new int[4];
    private final float density;

    private GuideView(Context context, View targetView, String contentText, GuideListener listener) {
        super(context);
        this.targetView = targetView;
        this.listener = listener;
        density = getResources().getDisplayMetrics().density;
        setBackgroundColor(0x99000000);
        setWillNotDraw(false);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2 * density);

        bubble = new TextView(context);
        bubble.setText(contentText);
        bubble.setTextColor(Color.BLACK);
        int padding = (int) (12 * density);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        bubble.setBackground(background);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Adds the guide over the activity's window, or over the target's root view without one. */
    public void show() {
        ViewGroup container = null;
        Activity activity = findActivity(getContext());
        if (activity != null && activity.getWindow() != null) {
            container = (ViewGroup) activity.getWindow().getDecorView();
        } else if (targetView.getRootView() instanceof ViewGroup) {
            container = (ViewGroup) targetView.getRootView();
        }
        if (container != null) {
            container.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(target);
        targetRect[0] = target[0] - own[0];
        targetRect[1] = target[1] - own[1];
        targetRect[2] = targetRect[0] + targetView.getWidth();
        targetRect[3] = targetRect[1] + targetView.getHeight();

        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int margin = (int) (8 * density);
        int x = (targetRect[0] + targetRect[2]) / 2 - width / 2;
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = targetRect[3] + margin;
        if (y + height > getHeight()) {
            y = Math.max(0, targetRect[1] - margin - height);
        }
        bubble.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(targetRect[0], targetRect[1], targetRect[2], targetRect[3], outlinePaint);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private View targetView;
        private String contentText = "";
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * This stub ignores the gravity and keeps the text centred under or above the target,
         * whereas the library uses the gravity to place its message.
         */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /**
         * This stub ignores the dismiss type, so a tap anywhere on the overlay dismisses it,
         * whereas the library dismisses according to the type given.
         */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, targetView, contentText, listener);
        }
    }
}
