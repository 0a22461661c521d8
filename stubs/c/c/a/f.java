// Stand-in for the progress HUD library that QuestionActivity_TAZ calls under its short names
// (the library is not served here): a dialog with a spinner and a label, plus the fields the
// activity reads and sets.
package c.c.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f {

    /** The HUD's styles; only the indeterminate spinner is used. */
    public enum b_2 {
        SPIN_INDETERMINATE
    }

    /** The HUD's dialog: a spinner with the label text {@link #g}, shown in the view {@link #e}. */
    public static class a_2 extends Dialog {
        public String g;
        public TextView e;

        public a_2(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(new ProgressBar(getContext()));
            e = new TextView(getContext());
            e.setText(g);
            content.addView(e);
            setContentView(content);
        }
    }

    public a_2 a;
    public Context e;
    public b_2 style;
    /** Spinner speed, as the caller sets it; the framework spinner turns at its own speed. */
    public int f_3 = 1;
    /** Grace delay in milliseconds before the dialog shows; 0 shows it at once. */
    public int h_3;
    /** Set once the work is finished, so a delayed show no longer happens. */
    public boolean j_2;
    public Handler i;

    public f(Context context) {
        this.e = context;
        this.a = new a_2(context);
    }

    public f a(b_2 style) {
        this.style = style;
        return this;
    }
}
