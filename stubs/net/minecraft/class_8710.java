// Stand-in for Minecraft 1.21.1 class_8710 (CustomPayload / CustomPacketPayload): a payload with an id.
package net.minecraft;

public interface class_8710 {
    /** getId. */
    class_9154<? extends class_8710> method_56479();

    /** Id: the payload's type, named by an identifier. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
