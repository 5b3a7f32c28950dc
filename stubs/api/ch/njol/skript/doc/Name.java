// Stand-in for Skript's Name.
package ch.njol.skript.doc;

public @interface Name {
    String value();
}
