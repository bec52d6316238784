// Stand-in for Fabric API's PacketSender: the packet sender handed to connection events (a type only here).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
