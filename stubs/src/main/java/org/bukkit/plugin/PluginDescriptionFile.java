// Stand-in for the Bukkit API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> description;

    public PluginDescriptionFile(InputStream stream) {
        // Nothing checks for name, main or version here; Bukkit rejects a description that lacks
        // them.
        description = new Yaml().load(stream);
    }

    public String getName() {
        return (String) description.get("name");
    }

    public String getMain() {
        return (String) description.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = description.get("commands");
        return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
    }
}
