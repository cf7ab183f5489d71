/*
 * Starts the three dxinfo requests; each one reports its result later through DxInfoHost's
 * callback instead of returning it.
 */
package app.sg.dxinfo;

public interface DxInfoRequest {

    void queryInfo();

    void submitDetail(String show, String nid);

    void updatePush(String renew, String smss, String bind, String authsts);
}
