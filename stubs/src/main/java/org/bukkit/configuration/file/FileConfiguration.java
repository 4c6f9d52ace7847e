// Stand-in for the Bukkit API: a plug-in's config.yml, over the defaults in its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, URL defaultsResource) throws IOException {
        values = read(file.exists() ? file.toURI().toURL() : null);
        defaults = read(defaultsResource);
    }

    private static Map<String, Object> read(URL url) throws IOException {
        if (url == null) {
            return new LinkedHashMap<String, Object>();
        }
        try (InputStream stream = url.openStream()) {
            Map<String, Object> map = new Yaml().load(stream);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    public Options options() {
        return new Options();
    }

    public String getString(String path) {
        // Looks up the whole path as one top-level key, so a dotted path such as a.b finds nothing
        // in nested YAML, unlike Bukkit, which walks into sections at each dot.
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    public void save(File file) throws IOException {
        Map<String, Object> saved = new LinkedHashMap<String, Object>();
        if (copyDefaults) {
            saved.putAll(defaults);
        }
        saved.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(saved, writer);
        }
    }

    public class Options {

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
