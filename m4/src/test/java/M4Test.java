import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;

/**
 * m4: 1 zombie, pick-ups that bob but do not spin, recoil to the right only, win at 1 kill or 10
 * pick-ups.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M4Test extends ScrollingGameTests {
	int target() {
		return 1;
	}

	boolean spins() {
		return false;
	}
}
