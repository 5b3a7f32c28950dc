// Stand-in for the server's player: keeps the packets it gets while online.
package org.bukkit.craftbukkit;

import com.comphenix.protocol.events.PacketContainer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final String name;
    private final Location location;
    public final List<PacketContainer> received = new ArrayList<>();
    public boolean online = true;

    public CraftPlayer(String name, float yaw, float pitch) {
        this.name = name;
        location = new Location(yaw, pitch);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        // Returns the same object on each call, while CraftBukkit's getLocation returns a fresh
        // copy.
        return location;
    }

    public void receive(PacketContainer packet) {
        if (!online) throw new IllegalStateException(name + " is offline");
        received.add(packet);
    }
}
