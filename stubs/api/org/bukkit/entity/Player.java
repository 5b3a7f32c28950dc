// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Player {
    String getName();

    Location getLocation();
}
