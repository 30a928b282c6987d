import javax.microedition.lcdui.Image;

/**
 * Image rotation.
 */
public class Lib_turn {
	/**
	 * A new image of src's size holding src turned clockwise by degrees about its centre. Corners
	 * that no source pixel turns onto stay transparent.
	 */
	public static Image rotate(Image src, int degrees) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] in = new int[w * h];
		src.getRGB(in, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		double a = Math.toRadians(degrees);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		double cx = (w - 1) / 2.0;
		double cy = (h - 1) / 2.0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Each pixel takes the source pixel that the turn carries onto it.
				int sx = (int) Math.floor(cos * (x - cx) + sin * (y - cy) + cx + 0.5);
				int sy = (int) Math.floor(cos * (y - cy) - sin * (x - cx) + cy + 0.5);
				if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
					out[y * w + x] = in[sy * w + sx];
				}
			}
		}
		return Image.createRGBImage(out, w, h, true);
	}
}
