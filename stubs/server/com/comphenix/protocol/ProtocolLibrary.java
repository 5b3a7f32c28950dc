// Stand-in for ProtocolLib: its manager hands each packet to the receiving player.
package com.comphenix.protocol;

import org.bukkit.craftbukkit.CraftPlayer;

public class ProtocolLibrary {
    public static ProtocolManager getProtocolManager() {
        // Hands packets to the stub player, where ProtocolLib writes to the connection.
        return (receiver, packet) -> ((CraftPlayer) receiver).receive(packet);
    }
}
