// Stand-in for Skript's SkriptParser.
package ch.njol.skript.lang;

public final class SkriptParser {
    public static final class ParseResult {
        public int mark;
    }
}
