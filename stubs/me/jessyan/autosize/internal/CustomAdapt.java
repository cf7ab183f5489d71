// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize 1.2.1, not served): the screen's design width; no scaling engine.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
