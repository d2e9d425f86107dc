/*
 * Exposes one fixed DensityConfig constant, DENSITY_DEFAULT, for shared use.
 */
package crypto;

import dk.lantevik.views.DensityConfig;

public class ScreenDensity {
    public static final DensityConfig density = DensityConfig.DENSITY_DEFAULT;

}
