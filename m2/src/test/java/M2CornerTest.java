import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * m2 also ends when the player's left edge and feet meet a '1' tile's top-left corner exactly.
 */
public class M2CornerTest {
	@Test
	public void quitWhereTheFeetMeetATileCorner() {
		Emu.start();
		M.p1_x = 60 + Emu.W / 2;
		Emu.until("the MIDlet ended", () -> MIDletBridge.getMIDletContext(FW.fw) == null);
	}
}
