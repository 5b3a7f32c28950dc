// Stand-in for Skript: keeps the syntax that addons register and builds it.
package ch.njol.skript;

import ch.njol.skript.expressions.base.SimplePropertyExpression;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public final class Skript {
    // Each registered expression class with its patterns.
    public static final Map<Class<?>, String[]> expressions = new LinkedHashMap<>();

    public static SkriptAddon registerAddon(JavaPlugin plugin) {
        return new SkriptAddon(plugin);
    }

    // Builds the first registered expression as the parser would.
    public static SimplePropertyExpression<?, ?> parse(int mark, Expression<?> inner) throws Exception {
        var result = new SkriptParser.ParseResult();
        result.mark = mark;
        // Builds the first registered class only, unlike Skript, which matches script text.
        var expr = (SimplePropertyExpression<?, ?>) expressions.keySet().iterator().next().getDeclaredConstructor().newInstance();
        expr.init(new Expression<?>[] {inner}, 0, Kleenean.FALSE, result);
        return expr;
    }
}
