// Stand-in for Fabric API's RegistryAttribute: flags a modded registry carries.
package net.fabricmc.fabric.api.event.registry;

public enum RegistryAttribute {
    MODDED,
    SYNCED
}
