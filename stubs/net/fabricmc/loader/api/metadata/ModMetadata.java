// Stand-in for Fabric Loader's ModMetadata: the id and display name of a mod.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();

    String getName();
}
