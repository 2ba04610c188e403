/*
 * Converts CIE XYZ with Y from 0 to 100 into a packed, fully opaque ARGB int: it maps XYZ to
 * linear sRGB, applies the sRGB transfer curve, then clamps and rounds each channel to 0–255.
 */
package colorconversion;

/**
 * Turns CIE XYZ (Y from 0 to 100) into an opaque sRGB colour.
 */
public final class ColorConversion {

    private static final double[][] XYZ_TO_SRGB = {
            {3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
            {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
            {0.05562093689691305, -0.20395524564742123, 1.0571799111220335},
    };

    public static int xyzToColor(float x, float y, float z) {
        int argb = 0xff000000;
        for (int i = 0; i < 3; i++) {
            // Dividing by 100 brings Y's 0–100 scale to linear 0–1, so the white 95.047, 100,
            // 108.883 gives about 1 in each channel.
            double linear = (XYZ_TO_SRGB[i][0] * x + XYZ_TO_SRGB[i][1] * y + XYZ_TO_SRGB[i][2] * z) / 100.0;
            double delinearized = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1.0 / 2.4) - 0.055;
            int component = (int) Math.round(Math.max(0.0, Math.min(1.0, delinearized)) * 255.0);
            // The shift is 16 for red, 8 for green and 0 for blue; clamping keeps each channel out
            // of its neighbour and out of alpha.
            argb |= component << (16 - 8 * i);
        }
        return argb;
    }
}
