package splash;

import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.SplashScreen;

/**
 * Runnable that lets the splash screen open the next screen.
 */
public class SplashRunnable implements Runnable {
    /**
     * Activity whose openSplash2Activity is called when this runs.
     */
    public final SplashScreen screen;

    public SplashRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    /**
     * Calls into the splash screen so the next screen opens when this runnable is posted or run.
     */
    @Override
    public void run() {
        screen.openSplash2Activity();
    }
}
