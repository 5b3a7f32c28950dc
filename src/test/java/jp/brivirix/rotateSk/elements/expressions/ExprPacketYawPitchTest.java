/*
 * Checks, on the default 1.21.4 stub server, the registered pattern, the angles read from players
 * and the position packets that SET, ADD and REMOVE send. The stub ProtocolLib manager puts each
 * packet into the receiving player's received list. The plug-in is enabled once for the whole
 * class.
 */
package jp.brivirix.rotateSk.elements.expressions;

import static ch.njol.skript.classes.Changer.ChangeMode.*;
import static org.junit.Assert.*;

import ch.njol.skript.Skript;
import ch.njol.skript.expressions.base.SimplePropertyExpression;

import java.util.EnumSet;
import java.util.Set;

import jp.brivirix.rotateSk.RotateSk;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;
import org.bukkit.craftbukkit.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

// At the default version, 1.21.4.
public class ExprPacketYawPitchTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with these
     * players' received lists empty.
     */
    final CraftPlayer alex = new CraftPlayer("Alex", 190, 10), sam = new CraftPlayer("Sam", -30, 0);

    @BeforeClass
    public static void enable() {
        new RotateSk().onEnable();
    }

    static SimplePropertyExpression<?, ?> expr(boolean yaw, CraftPlayer... players) throws Exception {
        // Mark 0 gives the yaw form and 1 the pitch form, as in the pattern's 0¦ and 1¦ choices;
        // the stub parser builds the first registered expression class.
        return Skript.parse(yaw ? 0 : 1, e -> players);
    }

    // Checks the player got one packet, relative but for these flags, with this rotation.
    static void sent(CraftPlayer player, float yaw, float pitch, Relative... absolute) {
        assertEquals(1, player.received.size());
        var packet = player.received.get(0);
        // With X_ROT absolute, for example, the expected set is X, Y, Z, Y_ROT, DELTA_X, DELTA_Y
        // and DELTA_Z.
        assertEquals(EnumSet.complementOf(EnumSet.of(Relative.ROTATE_DELTA, absolute)), packet.getSpecificModifier(Set.class).read(0));
        assertEquals(new PositionMoveRotation(Vec3.ZERO, Vec3.ZERO, yaw, pitch), packet.getModifier().read(1));
    }

    @Test
    public void enableRegistersTheSyntax() {
        assertEquals("%players%'[s] packet [based] (0¦yaw|1¦pitch)", Skript.expressions.get(ExprPacketYawPitch.class)[1]);
    }

    @Test
    public void getNormalisesYawAndKeepsPitch() throws Exception {
        // Alex's yaw of 190 is expected back as -170, which is 360 lower, while Sam's -30 comes
        // back unchanged.
        assertArrayEquals(new Object[] {-170f, -30f}, expr(true, alex, sam).getArray(null));
        assertArrayEquals(new Object[] {10f, 0f}, expr(false, alex, sam).getArray(null));
    }

    @Test
    public void setSendsAnAbsoluteAngleToEveryPlayer() throws Exception {
        expr(false, alex, sam).change(null, new Object[] {45}, SET);
        sent(alex, 0, 45, Relative.X_ROT);
        sent(sam, 0, 45, Relative.X_ROT);
    }

    @Test
    public void addAndRemoveSendRelativeDeltas() throws Exception {
        expr(true, alex).change(null, new Object[] {5}, ADD);
        sent(alex, 5, 0);
        expr(false, sam).change(null, new Object[] {3}, REMOVE);
        // REMOVE is expected to arrive as a negative relative delta, so 3 becomes -3.
        sent(sam, 0, -3);
    }

    @Test
    public void refusedEmptyAndNonNumericChangesSendNothing() throws Exception {
        var expr = expr(true, alex);
        assertNull(expr.acceptChange(DELETE));
        expr.change(null, new Object[0], SET);
        expr.change(null, new Object[] {"abc"}, SET);
        assertTrue(alex.received.isEmpty());
    }

    @Test
    public void aFailedSendDoesNotStopTheRest() throws Exception {
        // An offline stub player throws from receive, so Sam's single packet shows that the change
        // carries on past a failing player.
        alex.online = false;
        expr(true, alex, sam).change(null, new Object[] {30}, SET);
        assertEquals(1, sam.received.size());
    }
}
