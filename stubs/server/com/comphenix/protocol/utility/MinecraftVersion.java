// Stand-in for ProtocolLib's MinecraftVersion.
package com.comphenix.protocol.utility;

import org.bukkit.Bukkit;

public final class MinecraftVersion {
    private final Runtime.Version version;

    public MinecraftVersion(String version) {
        this.version = Runtime.Version.parse(version);
    }

    public static MinecraftVersion getCurrentVersion() {
        // Parses Bukkit.getVersion whole, whereas ProtocolLib extracts the Minecraft version from
        // inside that text.
        return new MinecraftVersion(Bukkit.getVersion());
    }

    public boolean isAtLeast(MinecraftVersion other) {
        return version.compareTo(other.version) >= 0;
    }
}
