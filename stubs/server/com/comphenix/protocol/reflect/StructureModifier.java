// Stand-in for ProtocolLib's StructureModifier: a packet's fields of one type.
package com.comphenix.protocol.reflect;

import java.util.TreeMap;

public class StructureModifier<T> {
    private final TreeMap<Integer, T> values = new TreeMap<>();

    public T read(int index) {
        // A missing index gives null here; ProtocolLib throws.
        return values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        values.put(index, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
