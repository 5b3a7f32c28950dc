// Stand-in for ProtocolLib's ProtocolManager; new packets are empty.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

public interface ProtocolManager {
    default PacketContainer createPacket(PacketType type) {
        // Ignores the type and has no fields, unlike ProtocolLib's built packet.
        return new PacketContainer();
    }

    void sendServerPacket(Player receiver, PacketContainer packet);
}
