// Stand-in for Skript's Description.
package ch.njol.skript.doc;

public @interface Description {
    String[] value();
}
