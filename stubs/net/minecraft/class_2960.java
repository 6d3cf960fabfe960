// Stand-in for Minecraft 1.20.1: Identifier.
package net.minecraft;

public class class_2960 {
    private final String field_13353;
    private final String field_13355;

    public class_2960(String namespace, String path) {
        this.field_13353 = namespace;
        this.field_13355 = path;
    }

    /**
     * Unlike Minecraft, accepts invalid characters and gives ":x" an empty namespace.
     */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return field_13353 + ":" + field_13355;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
