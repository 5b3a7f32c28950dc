// Stand-in for Bukkit's Location; only the angles.
package org.bukkit;

public class Location {
    private final float yaw, pitch;

    public Location(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
