// Stand-in for EMI's EmiPlugin: an integration that EMI hands its registry to.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
