/*
 * Converts colours between packed ARGB ints and the CAM16 appearance model: hue in degrees,
 * chroma, lightness J, and the derived CAM16-UCS coordinates J*, a* and b*. fromInt runs the
 * forward model under ViewingConditions.DEFAULT: linearized sRGB goes to XYZ, then to adapted and
 * compressed cone responses, then to opponent axes a and b, from which hue, lightness and chroma
 * are read. fromJch builds an instance straight from lightness, chroma and hue, deriving the UCS
 * fields with the same formulas as fromInt. toInt reverses the forward model under any given
 * viewing conditions and passes the XYZ result to ColorConversion.xyzToColor, so a round trip
 * through fromInt matches only when the DEFAULT conditions are used.
 */
package privodex;

import android.graphics.Color;

import colorconversion.ColorConversion;
import colormath.CamMath;

public final class Cam16 {

    public static Cam16 fromInt(int i) {
        // default viewing conditions
        ViewingConditions k = ViewingConditions.DEFAULT;
        
        // linearized sRGB components
        float[] rgbLinearized;
        rgbLinearized = new float[]{
                CamMath.linearized(Color.red(i)),
                CamMath.linearized(Color.green(i)),
                CamMath.linearized(Color.blue(i))
        };
        
        // Linear sRGB to XYZ
        float[][] srgbToXyz = CamMath.SRGB_TO_XYZ;
        float x =
                (srgbToXyz[0][0] * rgbLinearized[0])
                        + (srgbToXyz[0][1] * rgbLinearized[1])
                        + (srgbToXyz[0][2] * rgbLinearized[2]);
        float y =
                (srgbToXyz[1][0] * rgbLinearized[0])
                        + (srgbToXyz[1][1] * rgbLinearized[1])
                        + (srgbToXyz[1][2] * rgbLinearized[2]);
        float z =
                (srgbToXyz[2][0] * rgbLinearized[0])
                        + (srgbToXyz[2][1] * rgbLinearized[1])
                        + (srgbToXyz[2][2] * rgbLinearized[2]);
        
        // XYZ to cone responses
        float[] xyz = new float[]{x, y, z};
        float[][] xyzToCone = CamMath.XYZ_TO_CAM16RGB;
        float rC =
                (xyzToCone[0][0] * xyz[0]) + (xyzToCone[0][1] * xyz[1]) + (xyzToCone[0][2] * xyz[2]);
        float gC =
                (xyzToCone[1][0] * xyz[0]) + (xyzToCone[1][1] * xyz[1]) + (xyzToCone[1][2] * xyz[2]);
        float bC =
                (xyzToCone[2][0] * xyz[0]) + (xyzToCone[2][1] * xyz[1]) + (xyzToCone[2][2] * xyz[2]);
        
        // The per-channel adaptation factors of the viewing conditions scale each cone response;
        // toInt divides by the same factors.
        float[] xyzD = new float[]{k.rgbD[0] * rC, k.rgbD[1] * gC, k.rgbD[2] * bC};
        
        // Nonlinear response compression
        float rFLAf = (float) Math.pow(Math.abs(xyzD[0]) * k.fl / 100.0, 0.42);
        float gFLAf = (float) Math.pow(Math.abs(xyzD[1]) * k.fl / 100.0, 0.42);
        float bFLAf = (float) Math.pow(Math.abs(xyzD[2]) * k.fl / 100.0, 0.42);
        
        float rAf = (float) (Math.signum(xyzD[0]) * 400f * rFLAf / (rFLAf + 27.13f));
        float gAf = (float) (Math.signum(xyzD[1]) * 400f * gFLAf / (gFLAf + 27.13f));
        float bAf = (float) (Math.signum(xyzD[2]) * 400f * bFLAf / (bFLAf + 27.13f));
        
        // opponent components
        float a = (float) (11.0 * rAf + -12.0 * gAf + bAf) / 11.0f;
        float b = (float) (rAf + gAf - 2.0 * bAf) / 9.0f;
        // auxiliary components
        float u = (20.0f * rAf + 20.0f * gAf + 21.0f * bAf) / 20.0f;
        float p2 = (40.0f * rAf + 20.0f * gAf + bAf) / 20.0f;
        float radians = (float) Math.atan2(b, a);
        float degrees = radians * 180.0f / 3.1415927f;
        // hue in [0, 360)
        float hue = degrees < 0.0f ? degrees + 360.0f : degrees >= 360.0f ? degrees - 360.0f : degrees;
        float radians1 = hue * 3.1415927f / 180.0f;
        // The weighted sum p2 times nbb is the achromatic response; J reaches 100 when it equals
        // the white response aw.
        float redAchromatic = p2 * k.nbb;
        float achromatic = k.aw;
        // lightness (J)
        float j = 100.0f * (float) Math.pow(redAchromatic / achromatic, k.surroundFactor * k.z);
        
        // eccentricity component
        float eHue = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue)
                * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
        // t grows with the length of the (a, b) vector, so a grey with a = b = 0 has t = 0, and
        // therefore alpha, chroma and colorfulness are 0.
        float t = eHue * 3846.1538f * k.nc * k.ncb
                * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, k.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float colorfulness = k.flRoot * chroma;
        // UCS colorfulness and its a/b coordinates
        float bri = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        float a1 = bri * (float) Math.cos(radians1);
        float b1 = bri * (float) Math.sin(radians1);
        
        // The UCS lightness is 1.7·J/(1+0.007·J): for J = 50 that is 85/1.35, about 62.96.
        return new Cam16(
                hue, chroma, j, 1.7f * j / (1f + (0.007f * j)), a1, b1);
    }
    
    public static Cam16 fromJch(float lightness, float chroma, float hue) {
        ViewingConditions k = ViewingConditions.DEFAULT;
        // Colorfulness M is flRoot times chroma under the default conditions, as it is in fromInt.
        float s = k.flRoot * chroma;
        // UCS colorfulness
        float ucsColorfulness = (float) Math.log(s * 0.0228 + 1.0) * 43.85965f;
        double radians1 = 3.1415927f * hue / 180.0f;
        float a1 = ucsColorfulness * (float) Math.cos(radians1);
        float b1 = ucsColorfulness * (float) Math.sin(radians1);
        
        // The hue is stored as given, without reducing it to [0, 360).
        return new Cam16(hue, chroma, lightness, 1.7f * lightness / (1f + (0.007f * lightness)), a1, b1);
    }
    
    /**
     * Degrees; values from fromInt lie in [0, 360).
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * J*, a* and b*, derived from lightness, chroma and hue by the factories.
     */
    public final float ucsLightness;
    public final float ucsA;
    public final float ucsB;
    
    /**
     * The arguments are stored without checks, so callers must keep the UCS fields consistent with
     * hue, chroma and lightness.
     */
    public Cam16(float hue, float chroma, float lightness, float ucsLightness, float ucsA, float ucsB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.ucsA = ucsA;
        this.ucsB = ucsB;
    }
    
    public final int toInt(ViewingConditions parameters) {
        
        float achromatic, ac;
        float ac2, b, a, hue;
        float[] xyzD = new float[3];
        float floatX, floatY, floatZ;
        
        // A zero chroma or lightness gives ac = 0 directly, which avoids dividing by sqrt(0); with
        // ac = 0, gamma and a and b are 0 and all three cone responses are equal, a grey.
        if (chroma == 0.0 || lightness == 0.0) {
            ac = 0.0f;
        } else {
            ac = (chroma / (float) Math.sqrt(lightness / 100.0));
        }
        ac2 =
                (float)
                        Math.pow(
                                ac
                                        / Math.pow(1.64 - Math.pow(0.29, parameters.backgroundRatio), 0.73),
                                1.0 / 0.9);
        hue = this.hue * 3.1415927f / 180.0f;
        // Cosine repeats every 360 degrees, so the hue needs no wrap here, unlike the 20.14 test
        // in fromInt.
        float eHue = 0.25f * (float) (Math.cos(hue + 2.0) + 3.8);
        achromatic =
                parameters.aw
                        * (float) Math.pow(lightness / 100.0, 1.0 / parameters.surroundFactor / parameters.z);
        float p1 = eHue * 3846.1538f * parameters.nc * parameters.ncb;
        float p2 = achromatic / parameters.nbb;
        float hSin = (float) Math.sin(hue);
        float hCos = (float) Math.cos(hue);
        float gamma = 23.0f * (p2 + 0.305f) * ac2 / (23.0f * p1 + 11.0f * ac2 * hCos + 108.0f * ac2 * hSin);
        a = hCos * gamma;
        b = gamma * hSin;
        // post-adaptation cone responses
        float p2x460 = p2 * 460.0f;
        float rA = (p2x460 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (p2x460 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2x460 - 220.0f * a - 6300.0f * b) / 1403.0f;
        
        // undo the nonlinear response compression
        float rC = 100.0f / parameters.fl * Math.signum(rA) * (float) Math.pow(
                (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA))),
                2.380952380952381);
        float gC = 100.0f / parameters.fl * Math.signum(gA) * (float) Math.pow(
                (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA))),
                2.380952380952381);
        float bC = 100.0f / parameters.fl * Math.signum(bA) * (float) Math.pow(
                (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA))),
                2.380952380952381);
        
        xyzD[0] = rC / parameters.rgbD[0];
        xyzD[1] = gC / parameters.rgbD[1];
        xyzD[2] = bC / parameters.rgbD[2];
        
        float[][] coneToXyz = CamMath.CAM16RGB_TO_XYZ;
        floatX = (coneToXyz[0][0] * xyzD[0]) + (coneToXyz[0][1] * xyzD[1]) + (coneToXyz[0][2] * xyzD[2]);
        floatY = (coneToXyz[1][0] * xyzD[0]) + (coneToXyz[1][1] * xyzD[1]) + (coneToXyz[1][2] * xyzD[2]);
        floatZ = (coneToXyz[2][0] * xyzD[0]) + (coneToXyz[2][1] * xyzD[1]) + (coneToXyz[2][2] * xyzD[2]);
        
        return ColorConversion.xyzToColor(floatX, floatY, floatZ);
    }
}
