// Stand-in for Minecraft 1.21.1 class_7699 (FeatureSet / FeatureFlagSet): a parameter type here.
package net.minecraft;

public final class class_7699 {
    private class_7699() {
    }
}
