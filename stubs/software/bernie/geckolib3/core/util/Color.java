// Stand-in for GeckoLib's Color.
package software.bernie.geckolib3.core.util;

public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);
    private final int argb;
    private Color(int argb) { this.argb = argb; }
    public int getAlpha() { return argb >>> 24; }
    public int getRed() { return argb >> 16 & 255; }
    public int getGreen() { return argb >> 8 & 255; }
    public int getBlue() { return argb & 255; }
}
