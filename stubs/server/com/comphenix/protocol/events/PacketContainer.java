// Stand-in for ProtocolLib's PacketContainer: fields by type and index.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class PacketContainer {
    private final Map<Class<?>, StructureModifier<?>> fields = new LinkedHashMap<>();

    public StructureModifier<Object> getModifier() {
        return getSpecificModifier(Object.class);
    }

    public StructureModifier<Float> getFloat() {
        return getSpecificModifier(float.class);
    }

    @SuppressWarnings("unchecked")
    public <T> StructureModifier<T> getSpecificModifier(Class<T> type) {
        // Kept apart by type; ProtocolLib's getModifier spans all fields.
        return (StructureModifier<T>) fields.computeIfAbsent(type, t -> new StructureModifier<T>());
    }

    @Override
    public String toString() {
        return "packet " + fields;
    }
}
