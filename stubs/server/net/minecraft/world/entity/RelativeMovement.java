// Stand-in for Minecraft's teleport flags, 1.19.4 to 1.21.2.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
