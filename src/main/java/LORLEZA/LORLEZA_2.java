/*
 * MIDlet entry that publishes itself in instance, creates the GameEngine and forwards pause and
 * destroy to the engine's static state.
 */
package LORLEZA;

import javax.microedition.midlet.MIDlet;

public class LORLEZA_2 extends MIDlet {

    public static LORLEZA_2 instance;
    private GameEngine engine;

    public LORLEZA_2() {
        // Upsell reads application properties and opens URLs through this reference.
        instance = this;
        engine = new GameEngine(this);
    }

    protected void startApp() {
    }

    protected void pauseApp() {
        if(engine != null) {
            GameEngine.paused = true;
        }
    }

    protected void destroyApp(boolean unconditional) {
        GameEngine.stopEngine(0);
        GameEngine.running = false;
    }
}
