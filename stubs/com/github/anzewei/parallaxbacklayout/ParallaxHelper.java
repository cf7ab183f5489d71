// Stand-in for ParallaxBackLayout's ParallaxHelper (com.github.anzewei:parallaxbacklayout 1.1.9, not served): there is no swipe-back gesture to turn off.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;

public class ParallaxHelper {

    private static final ParallaxHelper INSTANCE = new ParallaxHelper();

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    public static void disableParallaxBack(Activity activity) {
    }
}
