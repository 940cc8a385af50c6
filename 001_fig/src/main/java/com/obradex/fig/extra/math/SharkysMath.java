package com.obradex.fig.extra.math;

/**
 * Small numeric helpers.
 */
public class SharkysMath
    {
    /**
     * False for NaN and the infinities.
     */
    public static boolean isReal(double value)
        {
        return !Double.isNaN(value) && !Double.isInfinite(value);
        }

    /**
     * The same angle within one turn, from -PI up to but not including PI.
     */
    public static double normalizeRadians(double radians)
        {
        // IEEEremainder is exact and gives -PI..PI inclusive; PI itself becomes -PI.
        double ret = Math.IEEEremainder(radians, 2 * Math.PI);
        if (ret >= Math.PI)
            {
            ret -= 2 * Math.PI;
            }
        return ret;
        }
    }
