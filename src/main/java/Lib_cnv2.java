/**
 * Screen mode of the game canvas M.T.
 */
public class Lib_cnv2 {
	/**
	 * 1 puts M.T in full-screen mode, any other value takes it out.
	 */
	public static void fullscreen_mode(int mode) {
		M.T.setFullScreenMode(mode == 1);
	}
}
