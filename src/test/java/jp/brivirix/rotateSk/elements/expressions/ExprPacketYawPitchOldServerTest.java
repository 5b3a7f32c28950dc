/*
 * Enables the plug-in on a simulated 1.19.3 server and checks that setting one player's packet yaw
 * sends a position packet whose float slot 0 holds the angle and whose flag set holds every flag
 * except d.
 */
package jp.brivirix.rotateSk.elements.expressions;

import static org.junit.Assert.*;

import ch.njol.skript.classes.Changer.ChangeMode;

import java.util.EnumSet;
import java.util.Set;

import jp.brivirix.rotateSk.RotateSk;
import net.minecraft.PacketPlayOutPosition.EnumPlayerTeleportFlags;
import org.bukkit.craftbukkit.CraftPlayer;
import org.junit.Test;

// At 1.19.3, whose teleport flags have obfuscated names.
public class ExprPacketYawPitchOldServerTest {
    @Test
    public void setYawWritesFloatSlotAndClearsItsFlag() throws Exception {
        // Set before onEnable, so the stub Bukkit.getVersion reports 1.19.3 from the moment the
        // plug-in starts.
        System.setProperty("minecraft.version", "1.19.3");
        new RotateSk().onEnable();
        var alex = new CraftPlayer("Alex", 190, 10);
        ExprPacketYawPitchTest.expr(true, alex).change(null, new Object[] {30}, ChangeMode.SET);
        var packet = alex.received.get(0);
        assertEquals(30f, packet.getFloat().read(0), 0);
        assertEquals(EnumSet.complementOf(EnumSet.of(EnumPlayerTeleportFlags.d)), packet.getSpecificModifier(Set.class).read(0));
    }
}
