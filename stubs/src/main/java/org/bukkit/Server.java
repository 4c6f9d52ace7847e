// Stand-in for the Minecraft server: its plug-ins, services, world, players and commands, and all that it prints.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World(this, "world");
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<String> printed = new ArrayList<String>();
    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public CommandSender getConsoleSender() {
        return consoleSender;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Only an exact name is found here, unlike Bukkit's getPlayer, which also matches the start of
     * a name regardless of case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player join(String name, String... permissions) throws ReflectiveOperationException {
        Player player = new Player(this, name, Arrays.asList(permissions));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        Logger.getLogger("Server").info(sender.getName() + " issued server command: /" + commandLine);
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            // Only the plugin.yml name is matched, and the declared permission is never checked.
            // Bukkit also accepts aliases and refuses a sender without the permission before
            // onCommand runs.
            Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
            if (plugin.isEnabled() && command != null) {
                if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    // The usage is sent as written, while Bukkit replaces <command> with the label
                    // and sends each line separately.
                    sender.sendMessage(command.containsKey("usage") ? (String) command.get("usage") : "/" + words[0]);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + commandLine);
    }

    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        Logger.getLogger("Server").info(message);
    }

    public void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    public List<String> getPrinted() {
        return printed;
    }
}
