// Stand-in for Minecraft 1.21.1 class_7225 (RegistryWrapper / HolderLookup): only its nested WrapperLookup is used, as a parameter type.
package net.minecraft;

public interface class_7225 {
    /** WrapperLookup (HolderLookup.Provider). */
    interface class_7874 {
    }
}
