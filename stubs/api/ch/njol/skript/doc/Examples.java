// Stand-in for Skript's Examples.
package ch.njol.skript.doc;

public @interface Examples {
    String[] value();
}
