package privodex;

import colormath.CamMath;

/**
 * The CAM16 values that depend only on the viewing conditions, worked out once.
 */
public final class ViewingConditions {

    /**
     * sRGB's D65 white, an adapting luminance of 200/π times the Y of L* 50 over 100, a background
     * of L* 50, average surround and no discounting of the illuminant.
     */
    public static final ViewingConditions DEFAULT = new ViewingConditions(
            new float[]{95.047f, 100.0f, 108.883f}, (float) (200.0 / Math.PI * yFromLstar(50.0) / 100.0), 50.0f, 2.0f);

    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float nbb;
    public final float ncb;
    public final float nc;
    public final float aw;
    public final float z;
    /** CAM16's c. */
    public final float surroundFactor;
    /** CAM16's n, the background's Y over the white's. */
    public final float backgroundRatio;

    private ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround) {
        float[][] m = CamMath.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = m[i][0] * whitePoint[0] + m[i][1] * whitePoint[1] + m[i][2] * whitePoint[2];
        }
        float f = 0.8f + surround / 10.0f;
        surroundFactor = f >= 0.9f
                ? 0.59f + (0.69f - 0.59f) * (f - 0.9f) * 10.0f
                : 0.525f + (0.59f - 0.525f) * (f - 0.8f) * 10.0f;
        nc = f;
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        flRoot = (float) Math.pow(fl, 0.25);
        backgroundRatio = (float) (yFromLstar(backgroundLstar) / whitePoint[1]);
        z = 1.48f + (float) Math.sqrt(backgroundRatio);
        nbb = 0.725f / (float) Math.pow(backgroundRatio, 0.2);
        ncb = nbb;
        rgbD = new float[3];
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * (100.0f / rgbW[i]) + 1.0f - d;
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    }

    /** CIE Y, from 0 to 100, of a lightness L*. */
    private static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        return 100.0 * (ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }
}
