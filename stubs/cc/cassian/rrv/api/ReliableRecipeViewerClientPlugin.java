// Stand-in for RRV's ReliableRecipeViewerClientPlugin: a client integration RRV initialises.
package cc.cassian.rrv.api;

public interface ReliableRecipeViewerClientPlugin {
    void onIntegrationInitialize();
}
