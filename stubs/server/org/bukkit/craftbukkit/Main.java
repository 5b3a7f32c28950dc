// Stand-in for the server's start: enables the plug-in plugin.yml names and runs one change.
package org.bukkit.craftbukkit;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.Changer.ChangeMode;

import java.util.Arrays;
import java.util.Properties;

import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        // Reads plugin.yml with java.util.Properties, which takes a "main: x" line as a key and
        // its value; the server itself parses the file as YAML.
        yml.load(Main.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance()).onEnable();
        Skript.expressions.forEach((c, patterns) -> System.out.println(c.getSimpleName() + ": " + String.join(" / ", patterns)));

        CraftPlayer[] players = {new CraftPlayer("Alex", 190, 10), new CraftPlayer("Sam", -30, 0)};
        var expr = Skript.parse(args[1].equals("yaw") ? 0 : 1, e -> players);
        System.out.println(args[1] + ": " + Arrays.toString(expr.getArray(null)));
        ChangeMode mode = ChangeMode.valueOf(args[0].toUpperCase());
        if (expr.acceptChange(mode) == null) {
            System.out.println(mode + " is not accepted");
            return;
        }
        // A number is passed as one, other text as it is.
        Object[] delta = Arrays.stream(args).skip(2).map(v -> v.matches("-?[\\d.]+") ? Double.valueOf(v) : v).toArray();
        expr.change(null, delta, mode);
        for (CraftPlayer p : players) {
            System.out.println(p.getName() + " received " + p.received);
        }
    }
}
