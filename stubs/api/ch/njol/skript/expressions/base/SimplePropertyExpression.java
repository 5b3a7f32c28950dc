// Stand-in for Skript's SimplePropertyExpression: a property of each value of an inner expression.
package ch.njol.skript.expressions.base;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.Changer;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import java.lang.reflect.Array;
import java.util.Arrays;

import org.bukkit.event.Event;

@SuppressWarnings("unchecked")
public abstract class SimplePropertyExpression<F, T> implements Expression<T> {
    private Expression<? extends F> expr;

    /**
     * Ignores the type argument and only records the two patterns, unlike Skript, which registers
     * the class as a property expression of that return type.
     */
    public static <T> void register(Class<? extends Expression<T>> c, Class<T> type, String property, String fromType) {
        Skript.expressions.put(c, new String[] {"[the] " + property + " of %" + fromType + "%", "%" + fromType + "%'[s] " + property});
    }

    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        expr = (Expression<? extends F>) exprs[0];
        return true;
    }

    public Expression<? extends F> getExpr() {
        return expr;
    }

    @Override
    public T[] getArray(Event event) {
        return Arrays.stream(expr.getArray(event)).map(this::convert).toArray(n -> (T[]) Array.newInstance(getReturnType(), n));
    }

    public abstract T convert(F from);

    protected abstract String getPropertyName();

    public abstract Class<? extends T> getReturnType();

    public abstract Class<?>[] acceptChange(Changer.ChangeMode mode);

    public abstract void change(Event event, Object[] delta, Changer.ChangeMode mode);
}
