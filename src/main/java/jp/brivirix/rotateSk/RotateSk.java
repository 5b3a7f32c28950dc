/*
 * Registers this plugin as a Skript addon when it is enabled, then loads the classes under the
 * elements package so their syntax gets registered; a load failure is only printed.
 */
package jp.brivirix.rotateSk;

import ch.njol.skript.Skript;
import ch.njol.skript.SkriptAddon;

import org.bukkit.plugin.java.JavaPlugin;

public final class RotateSk extends JavaPlugin {
    SkriptAddon addon;

    @Override
    public void onEnable() {
        this.addon = Skript.registerAddon(this);
        try {
            this.addon.loadClasses("jp.brivirix.rotateSk", "elements");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDisable() {

    }
}
