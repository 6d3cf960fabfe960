// Replacement for MidnightLib: reads config/<modid>.json into the @Entry static fields and writes the
// file back with every entry, so a missing file is created with the defaults.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
    }

    public static void init(String modid, Class<?> config) {
        Path path = Path.of("config", modid + ".json");
        try {
            JsonObject json = Files.exists(path) ? GSON.fromJson(Files.readString(path), JsonObject.class) : new JsonObject();
            for (Field field : config.getFields()) {
                if (!field.isAnnotationPresent(Entry.class)) continue;
                if (json.has(field.getName())) field.set(null, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                json.add(field.getName(), GSON.toJsonTree(field.get(null)));
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
