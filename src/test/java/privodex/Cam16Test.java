/*
 * Checks pure red against fixed hue, chroma and lightness values and their derived UCS values,
 * then checks that several ARGB colours convert and rebuild to the same integer.
 */
package privodex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cam16Test {

    @Test
    public void pureRedHasKnownCam16Values() {
        Cam16 red = Cam16.fromInt(0xffff0000);
        assertEquals(27.408, red.hue, 0.01);
        assertEquals(113.357, red.chroma, 0.01);
        assertEquals(46.445, red.lightness, 0.01);
        // Expected UCS lightness is 1.7·J/(1+0.007·J), about 59.58 for J = 46.445.
        assertEquals(1.7 * 46.445 / (1 + 0.007 * 46.445), red.ucsLightness, 0.01);
        // The UCS a/b pair must point along the hue angle, so atan2(b, a) equals the hue in
        // radians.
        assertEquals(Math.atan2(red.ucsB, red.ucsA), Math.toRadians(27.408), 0.001);
    }

    @Test
    public void coloursSurviveTheRoundTrip() {
        for (int argb : new int[]{0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff, 0xff000000, 0xff3a7bd5, 0xffc8e6c9}) {
            assertEquals(Integer.toHexString(argb), argb, Cam16.fromInt(argb).toInt(ViewingConditions.DEFAULT));
            Cam16 cam = Cam16.fromInt(argb);
            // Rebuilding from lightness, chroma and hue alone must also return the original ARGB
            // value.
            assertEquals(argb, Cam16.fromJch(cam.lightness, cam.chroma, cam.hue).toInt(ViewingConditions.DEFAULT));
        }
    }
}
