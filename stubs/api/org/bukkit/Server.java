// Stand-in for Bukkit's Server; javac needs it to pick a MinecraftVersion constructor.
package org.bukkit;

public interface Server {
}
