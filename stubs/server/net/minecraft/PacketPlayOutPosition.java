// Stand-in for the position packet before 1.19.4, with obfuscated flags.
package net.minecraft;

public class PacketPlayOutPosition {
    public enum EnumPlayerTeleportFlags {
        a, b, c, d, e
    }
}
