import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It starts the game canvas M on a thread of its own, once; M ends the app through
 * destroyApp.
 */
public class FW extends MIDlet {
	public static FW fw;

	protected void startApp() {
		if (fw == null) {
			fw = this;
			M.T = new M();
			new Thread(M.T).start();
		}
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
