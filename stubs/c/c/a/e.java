// Stand-in for the progress HUD library's delayed show (the library is not served here): shows
// the HUD's dialog unless the work has finished meanwhile.
package c.c.a;

public class e implements Runnable {
    public final f hud;

    public e(f hud) {
        this.hud = hud;
    }

    @Override
    public void run() {
        if (!hud.j_2) {
            hud.a.show();
        }
    }
}
