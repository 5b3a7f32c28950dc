// Stand-in for Skript's SkriptAddon: loads the plug-in's syntax classes.
package ch.njol.skript;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;

public final class SkriptAddon {
    private final JavaPlugin plugin;

    SkriptAddon(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Unlike Skript, which reads class names from the plug-in's jar file, this stub walks a
     * directory of class files at the code source location.
     */
    public SkriptAddon loadClasses(String basePackage, String... subPackages) throws IOException {
        Path root = Path.of(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
        for (String sub : subPackages) {
            try (Stream<Path> files = Files.walk(root.resolve((basePackage + "." + sub).replace('.', '/')))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                    try {
                        Class.forName(name, true, plugin.getClass().getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        throw new IOException("Failed to load " + name, e);
                    }
                }
            }
        }
        return this;
    }
}
