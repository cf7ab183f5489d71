// Stand-in for ParallaxBackLayout's @ParallaxBack (com.github.anzewei:parallaxbacklayout 1.1.9, not served).
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface ParallaxBack {
    enum Edge { LEFT, RIGHT, TOP, BOTTOM }

    enum Layout { PARALLAX, COVER, SLIDE }

    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.PARALLAX;
}
