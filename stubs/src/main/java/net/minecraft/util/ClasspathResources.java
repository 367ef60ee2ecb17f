// Stand-in helper (no game class of this name): reads the data and asset files that the game would
// take from its resource and data packs, here from every root of the classpath.
package net.minecraft.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ClasspathResources {
    private ClasspathResources() {
    }

    /** Every resource of exactly that name, from every root of the classpath. */
    public static List<URL> all(String name) {
        try {
            return Collections.list(ClasspathResources.class.getClassLoader().getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every file below the folder dir, in every root that holds it, by its name from the root. */
    public static Map<String, URL> under(String dir) {
        Map<String, URL> files = new LinkedHashMap<>();
        for (URL url : all(dir)) {
            files.putAll(walk(url, dir.isEmpty() ? "" : dir + "/"));
        }
        return files;
    }

    /** Every file below folderUrl (a directory or a folder in a jar), named with the prefix before it. */
    public static Map<String, URL> walk(URL folderUrl, String prefix) {
        Map<String, URL> files = new LinkedHashMap<>();
        try {
            if ("file".equals(folderUrl.getProtocol())) {
                Path base = Path.of(folderUrl.toURI());
                try (Stream<Path> paths = Files.walk(base)) {
                    for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                        files.put(prefix + base.relativize(path).toString().replace('\\', '/'), path.toUri().toURL());
                    }
                }
            } else if (folderUrl.openConnection() instanceof JarURLConnection connection) {
                String folder = connection.getEntryName() == null ? "" : connection.getEntryName();
                try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(folder) && !name.endsWith("/")) {
                            files.put(prefix + name.substring(folder.length()).replaceFirst("^/", ""),
                                    new URL("jar:" + connection.getJarFileURL() + "!/" + name));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    public static JsonObject json(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
