// Stand-in for ProtocolLib's MinecraftReflection.
package com.comphenix.protocol.utility;

public final class MinecraftReflection {
    public static Class<?> getMinecraftClass(String name) {
        try {
            // Always uses the net.minecraft. prefix, without ProtocolLib's version-dependent
            // package lookup.
            return Class.forName("net.minecraft." + name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
