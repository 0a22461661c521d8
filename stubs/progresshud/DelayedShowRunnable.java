// Stand-in for the progress HUD library's delayed show (the library is not served here): shows
// the HUD's dialog unless the work has finished meanwhile.
package progresshud;

public class DelayedShowRunnable implements Runnable {
    public final ProgressHud hud;

    public DelayedShowRunnable(ProgressHud hud) {
        this.hud = hud;
    }

    @Override
    public void run() {
        if (!hud.finished) {
            hud.dialog.show();
        }
    }
}
