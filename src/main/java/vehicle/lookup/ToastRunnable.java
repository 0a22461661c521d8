/*
 * Shows a long toast with the fixed message on the given activity. As a Runnable, it can be posted
 * to a handler or passed to runOnUiThread.
 */
package vehicle.lookup;

import android.widget.Toast;

import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.FindOwnerActivity;

/**
 * Runnable that shows a Toast on the FindOwnerActivity instance.
 */
public class ToastRunnable implements Runnable {
    public final FindOwnerActivity activity;
    public final String message;

    public ToastRunnable(FindOwnerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
