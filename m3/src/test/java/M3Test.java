import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;

/**
 * m3: 8 zombies, pick-ups that bob and spin, no recoil, win at 8 kills or 10 pick-ups.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M3Test extends ScrollingGameTests {
	int recoil() {
		return 0;
	}

	int target() {
		return 8;
	}

	boolean spins() {
		return true;
	}
}
