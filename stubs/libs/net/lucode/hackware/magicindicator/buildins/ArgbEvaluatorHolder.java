// Replacement for MagicIndicator's colour blend: each ARGB channel goes linearly from start to end.
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {
    public static int eval(float fraction, int startValue, int endValue) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            color |= (start + Math.round(fraction * (end - start))) << shift;
        }
        return color;
    }
}
