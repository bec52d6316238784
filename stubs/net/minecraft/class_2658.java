// Stand-in for Minecraft 1.21.1 class_2658 (CustomPayloadS2CPacket / ClientboundCustomPayloadPacket): a mod payload sent to a client.
package net.minecraft;

/** @param comp_1646 payload */
public record class_2658(class_8710 comp_1646) implements class_2596<Object> {
}
