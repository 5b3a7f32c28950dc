// Stand-in for Bukkit: the server's version and logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    public static String getVersion() {
        // A bare version, unlike Bukkit's, which also gives build and MC parts.
        return System.getProperty("minecraft.version", "1.21.4");
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }
}
