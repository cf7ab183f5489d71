/*
 * Starts the trial-link request; implementations may throw, and DemoHost catches and reports that.
 */
package app.jx.demo;

public interface DemoRequest {
    void requestDemo(String type) throws Exception;
}
