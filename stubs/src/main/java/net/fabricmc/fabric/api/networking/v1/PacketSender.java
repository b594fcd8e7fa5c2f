// Stand-in for Fabric API's packet sender (PacketSender): the stand-in sends no custom packets.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
