// Stand-in for Skript's Changer.
package ch.njol.skript.classes;

public interface Changer {
    enum ChangeMode {
        ADD, SET, REMOVE, REMOVE_ALL, DELETE, RESET
    }
}
