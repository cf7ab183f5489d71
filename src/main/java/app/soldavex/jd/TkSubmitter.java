/*
 * Declares the two requests a model starts; both return nothing, so outcomes come through a
 * separate callback.
 */
package app.soldavex.jd;

public interface TkSubmitter {

    void submit();
    void cancel();
}
