/*
 * Skript property expression that reads a player's yaw or pitch and, when changed, sends a server
 * position packet that turns only that angle. The static block registers the syntax. It also picks
 * one of three packet layouts by server version and caches the needed reflective handles: the
 * relative-flag enum constants, plus a PositionMoveRotation constructor and Vec3.ZERO on the
 * newest layout. init picks yaw or pitch from the parse mark. change builds the flag set and
 * packet fields from that choice, then sendToAll delivers the one packet to every player.
 */
package jp.brivirix.rotateSk.elements.expressions;

import ch.njol.skript.classes.Changer;
import ch.njol.skript.doc.Description;
import ch.njol.skript.doc.Examples;
import ch.njol.skript.doc.Name;
import ch.njol.skript.expressions.base.SimplePropertyExpression;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;
import ch.njol.util.coll.CollectionUtils;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.utility.MinecraftReflection;
import com.comphenix.protocol.utility.MinecraftVersion;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

@Name("Packet Based Yaw/Pitch")
@Description(
        "Allows you to change pitch and yaw without rolling back the player's view." +
        " It is possible to get Pitch/Yaw, but there is no advantage to using this Expression."
)
@Examples({
        "set player's packet based pitch to 45",
        "add 5 to player's packet based yaw",
        "subtract 3 from player's packet based pitch"
})
public class ExprPacketYawPitch extends SimplePropertyExpression<Player, Number> {

    // Set in init: true when the yaw alternative (mark 0) was parsed, otherwise pitch.
    private boolean isYaw;

    // 2 for 1.21.3 and later, 1 for 1.19.4 and later, 0 below that; selects the class name and the
    // packet layout that change writes.
    private static int version;
    private static Class<?> RELATIVE_CLASS;
    // Every constant of the relative-flag enum; with all flags relative and zero values, the
    // packet moves nothing, so change only has to adjust the angle it targets.
    private static final Set<?> FIELD_ALL;
    private static final Object FIELD_Y_ROT;
    private static final Object FIELD_X_ROT;
    // These three stay null unless the version 2 branch of the static block ran.
    private static Object FIELD_ROTATE_DELTA = null;
    private static Constructor<?> POSITION_MOVE_ROTATION = null;
    private static Object Vec3_ZERO = null;

    // Used only to build error messages in the static block.
    private static String getVersionClassName(){
        if(version == 2){
            return "Relative";
        }else if(version == 1){
            return "RelativeMovement";
        }else{
            return "EnumPlayerTeleportFlags";
        }
    }

    static {
        register(ExprPacketYawPitch.class, Number.class,
                "packet [based] (0¦yaw|1¦pitch)",
                "players");

        // Pre-cache All Fields only get once.
        if (MinecraftVersion.getCurrentVersion().isAtLeast(new MinecraftVersion("1.21.3"))) {
            RELATIVE_CLASS = MinecraftReflection.getMinecraftClass("world.entity.Relative");

            Class<?> vec3 = MinecraftReflection.getMinecraftClass("world.phys.Vec3");
            try { Vec3_ZERO = vec3.getDeclaredField("ZERO").get(null); }
            catch (Exception e) { throw new RuntimeException("Failed to get Vec3.ZERO field", e); }

            Class<?> positionMoveRotation = MinecraftReflection.getMinecraftClass("world.entity.PositionMoveRotation");
            try {
                // Looks up the constructor taking two Vec3 values and two floats; change passes
                // zero vectors, then yaw and then pitch.
                POSITION_MOVE_ROTATION = positionMoveRotation.getDeclaredConstructor(
                    Vec3_ZERO.getClass(),
                    Vec3_ZERO.getClass(),
                    float.class, float.class
                );
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }

            try { FIELD_ROTATE_DELTA = RELATIVE_CLASS.getDeclaredField("ROTATE_DELTA").get(null); }
            catch (Exception e) { throw new RuntimeException("Failed to get ROTATE_DELTA field", e); }

            version = 2;
        } else if (MinecraftVersion.getCurrentVersion().isAtLeast(new MinecraftVersion("1.19.4"))) {
            RELATIVE_CLASS = MinecraftReflection.getMinecraftClass("world.entity.RelativeMovement");
            System.out.println(RELATIVE_CLASS);
            version = 1;
        } else {
            RELATIVE_CLASS = MinecraftReflection.getMinecraftClass("PacketPlayOutPosition$EnumPlayerTeleportFlags");
            version = 0;
        }
        Object[] values;
        // values() is static, so it is invoked with a null receiver.
        try { values = (Object[]) RELATIVE_CLASS.getDeclaredMethod("values").invoke(null); }
        catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) { throw new RuntimeException("Failed to get " + getVersionClassName() + " values", e); }
        FIELD_ALL = new HashSet<>(Arrays.asList(values));

        Object FIELD_Y_ROT_TEMP, FIELD_X_ROT_TEMP;
        // If lookup by the readable names fails, the fallback tries "d" and "e"; if that also
        // fails, the thrown exception wraps the first failure and class initialisation aborts.
        try {
            FIELD_Y_ROT_TEMP = RELATIVE_CLASS.getDeclaredField("Y_ROT").get(null);
            FIELD_X_ROT_TEMP = RELATIVE_CLASS.getDeclaredField("X_ROT").get(null);
        } catch (Exception e) {
            // Obfuscated constant names on older servers
            try {
                FIELD_Y_ROT_TEMP = RELATIVE_CLASS.getDeclaredField("d").get(null);
                FIELD_X_ROT_TEMP = RELATIVE_CLASS.getDeclaredField("e").get(null);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                throw new RuntimeException("Failed to cache "+getVersionClassName()+" fields", e);
            }
        }
        // Temporaries are used because a static final field cannot be definitely assigned in both
        // a try and its catch.
        FIELD_Y_ROT = FIELD_Y_ROT_TEMP;
        FIELD_X_ROT = FIELD_X_ROT_TEMP;
    }


    @Override
    public Number convert(Player player) {
        if(isYaw){
            float yaw = player.getLocation().getYaw();
            // Wraps yaw into [-180, 180): 270 gives (450 % 360 + 360) % 360 - 180 = -90; -190
            // gives (-10 + 360) % 360 - 180 = 170.
            return ((yaw + 180) % 360 + 360) % 360 - 180;
        }else{
            return player.getLocation().getPitch();
        }
    }

    @Override
    public @Nullable Class<?>[] acceptChange(Changer.ChangeMode mode) {
        // Returning null makes Skript reject these modes; SET, ADD and REMOVE accept one Number.
        if(mode == Changer.ChangeMode.REMOVE_ALL || mode == Changer.ChangeMode.DELETE || mode == Changer.ChangeMode.RESET) {
            return null;
        }else{
            return CollectionUtils.array(Number.class);
        }
    }

    @Override
    public void change(Event event, Object @Nullable [] obj, Changer.ChangeMode mode) {
        // Only the first value is used.
        if(obj == null || obj.length == 0) return;
        if(!(obj[0] instanceof Number num)) return;

        if(mode == Changer.ChangeMode.REMOVE_ALL || mode == Changer.ChangeMode.DELETE || mode == Changer.ChangeMode.RESET) return;

        float value = num.floatValue();

        // ADD and REMOVE both send a relative delta, so subtracting 3 from pitch sends -3 with the
        // pitch flag still relative.
        if(mode == Changer.ChangeMode.REMOVE){
            value = -value;
        }

        ProtocolManager pm = ProtocolLibrary.getProtocolManager();
        PacketContainer packet = pm.createPacket(PacketType.Play.Server.POSITION);

        Set<Object> relative = new HashSet<>(FIELD_ALL);

        // Dropping only the changed angle's flag makes that angle absolute, while everything else
        // stays relative with zero values and so is unchanged.
        if(mode == Changer.ChangeMode.SET) {
            relative.remove(isYaw ? FIELD_Y_ROT : FIELD_X_ROT);
        }
        // On the newest layout, ROTATE_DELTA is also taken out of the flag set, and the angle
        // travels inside a PositionMoveRotation written to field index 1 instead of the packet's
        // float fields.
        if(version >= 2) {
            relative.remove(FIELD_ROTATE_DELTA);
            try {
                Object posMoveRot = POSITION_MOVE_ROTATION.newInstance(
                        Vec3_ZERO, Vec3_ZERO,
                        isYaw ? value:0, isYaw ? 0:value
                );
                packet.getModifier().write(1, posMoveRot);
            } catch (Exception e){
                throw new RuntimeException("Failed to create PositionMoveRotation instance", e);
            }
        }else {
            // Older layout: float field 0 holds yaw and field 1 holds pitch.
            packet.getFloat().write(isYaw ? 0 : 1, value);
        }
        // The flag set is written to the packet's first Set field; each call builds a fresh copy
        // so FIELD_ALL is never altered.
        packet.getSpecificModifier(Set.class).write(0, relative);


        // The same packet goes to every player of the expression, so ADD turns each view by the
        // same amount from its own current angle.
        sendToAll(pm, packet, getExpr().getArray(event));
    }

    // A send failure for one player is logged, and the loop continues with the rest.
    private void sendToAll(ProtocolManager pm, PacketContainer packet, Player[] players) {
        for (Player p : players) {
            try {
                pm.sendServerPacket(p, packet);
            } catch (Exception e) {
                Bukkit.getLogger().warning("Failed to send packet to " + p.getName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public Class<? extends Number> getReturnType() {
        return Number.class;
    }

    @Override
    protected String getPropertyName() {
        return "packet based " + (isYaw ? "yaw" : "pitch");
    }

    @Override
    public boolean init(Expression<?>[] exprs, int pat, Kleenean k, SkriptParser.ParseResult res) {
        // Mark 0 comes from the "0¦yaw" alternative of the registered pattern.
        isYaw = res.mark == 0;
        return super.init(exprs, pat, k, res);
    }
}
