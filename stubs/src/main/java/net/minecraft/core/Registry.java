// Stand-in for Minecraft 1.21.1: a registry of ids to values, with its tags read from
// data/NS/tags/KIND/PATH.json on the classpath.
package net.minecraft.core;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ClasspathResources;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    /** defaultId names the value that unknown ids give, or null for none. */
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        }
        byId.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        if (holder == null && defaultId != null) {
            holder = byId.get(defaultId);
        }
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = ids.get(value);
        return id == null ? defaultId : id;
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        Holder.Reference<T> holder = byId.get(entry.location());
        if (holder == null) {
            throw new IllegalStateException("Missing element " + entry);
        }
        return holder;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }

    public boolean isIn(TagKey<T> tag, T value) {
        // Tags are read on first lookup and then cached for this registry, so entries registered
        // after that lookup never join the tag. Minecraft binds tags when data loads instead.
        return tags.computeIfAbsent(tag, t -> readTag(t.location(), new HashSet<>())).contains(value);
    }

    /** Every file of that name on the classpath adds to the tag; "#ns:path" entries bring in another tag. */
    private Set<T> readTag(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<T> values = new HashSet<>();
        if (!seen.add(tag)) {
            return values;
        }
        String file = "data/" + tag.getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.getPath() + ".json";
        for (URL url : ClasspathResources.all(file)) {
            JsonObject json = ClasspathResources.json(url);
            if (json.has("replace") && json.get("replace").getAsBoolean()) {
                values.clear();
            }
            for (JsonElement entry : json.getAsJsonArray("values")) {
                // Entries must be plain id strings here, and the object form with a required flag
                // is not read. An id with no registered entry is skipped silently, whereas
                // Minecraft fails to load a tag that names a required id it lacks.
                String id = entry.getAsString();
                if (id.startsWith("#")) {
                    values.addAll(readTag(ResourceLocation.parse(id.substring(1)), seen));
                } else if (byId.containsKey(ResourceLocation.parse(id))) {
                    values.add(byId.get(ResourceLocation.parse(id)).value());
                }
            }
        }
        return values;
    }
}
