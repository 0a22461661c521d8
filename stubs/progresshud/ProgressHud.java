// Stand-in for the progress HUD library that QuestionActivity_TAZ calls (the library is not
// served here): a dialog with a spinner and a label, plus the fields the activity reads and sets.
package progresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressHud {

    /** The HUD's styles; only the indeterminate spinner is used. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    /** The HUD's dialog: a spinner with the label text {@link #label}, shown in {@link #labelView}. */
    public static class HudDialog extends Dialog {
        public String label;
        public TextView labelView;

        public HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(new ProgressBar(getContext()));
            labelView = new TextView(getContext());
            labelView.setText(label);
            content.addView(labelView);
            setContentView(content);
        }
    }

    public HudDialog dialog;
    public Context context;
    public Style style;
    /** Spinner speed, as the caller sets it; the framework spinner turns at its own speed. */
    public int animationSpeed = 1;
    /** Grace delay in milliseconds before the dialog shows; 0 shows it at once. */
    public int graceTimeMs;
    /** Set once the work is finished, so a delayed show no longer happens. */
    public boolean finished;
    public Handler graceHandler;

    public ProgressHud(Context context) {
        this.context = context;
        this.dialog = new HudDialog(context);
    }

    public ProgressHud setStyle(Style style) {
        this.style = style;
        return this;
    }
}
