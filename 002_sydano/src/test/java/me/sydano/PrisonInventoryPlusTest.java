package me.sydano;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrisonInventoryPlusTest {

    @TempDir
    File plugins;

    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        server.getPluginManager().loadPlugin(new File("target/classes"));
        server.getPluginManager().enablePlugins();
    }

    private List<String> perform(String... lines) throws Exception {
        for (String line : lines) {
            Console.perform(server, line);
        }
        // The list is cumulative, not just this call's messages, which is why the tests take a
        // subList or an index of it.
        return server.getPlayer("Steve").getSeen();
    }

    @Test
    void enablePrintsTheRightsAndWritesTheConfig() throws Exception {
        assertTrue(server.getPrinted().contains("PrisonInventoryPlus Developed by ExampleDev"));
        // The default config is written as exactly these two lines.
        assertEquals(asList("First MSG: Your inventory is full", "Second MSG: Empty it to keep mining"),
                Files.readAllLines(new File(plugins, "PrisonInventoryPlus/config.yml").toPath(), StandardCharsets.UTF_8));
    }

    @Test
    void breakWarnsOnlyWithAFullInventory() throws Exception {
        // A break with free slots warns nothing. Fill puts 64 cobblestone in every slot, and after
        // that a break sends a title and plays a sound.
        assertEquals(Collections.emptyList(), perform("join Steve", "break Steve"));
        assertEquals(asList("title §cYour inventory is full, subtitle Empty it to keep mining",
                "sound BLOCK_ANVIL_LAND at world 0.5 64.0 0.5, volume 0.5, pitch 10.0"), perform("fill Steve", "break Steve"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        // The file now holds only the first key; after the reload, the title uses it while the
        // subtitle keeps the default text.
        Files.write(new File(plugins, "PrisonInventoryPlus/config.yml").toPath(), "First MSG: Go sell".getBytes(StandardCharsets.UTF_8));
        assertEquals(asList("§c§nPrison Inventory Plus§c has been reloaded.", "title §cGo sell, subtitle Empty it to keep mining"),
                perform("join Steve pip.reload", "Steve /pip reload", "fill Steve", "break Steve").subList(0, 2));
        Files.write(new File(plugins, "PrisonInventoryPlus/config.yml").toPath(), "First MSG: Go on".getBytes(StandardCharsets.UTF_8));
        // Index 3 follows from the counts: 0 is the reload notice, 1 and 2 are the first warning's
        // title and sound, and the console's reload goes to the printed list, so 3 is the new
        // title.
        assertEquals("title §cGo on, subtitle Empty it to keep mining", perform("CONSOLE /pip reload", "break Steve").get(3));
        assertTrue(server.getPrinted().contains("§c§nPrison Inventory Plus§c has been reloaded."));
    }

    @Test
    void pipWithoutTheReloadWordShowsTheDevelopers() throws Exception {
        assertEquals(asList("§bDeveloped by: ExampleDev and SampleDev", "/pip [reload]", "§bDeveloped by: ExampleDev and SampleDev",
                "/pip [reload]"), perform("join Steve pip.reload", "Steve /pip", "Steve /pip help"));
    }

    @Test
    void pipWithoutPermissionShowsTheUsage() throws Exception {
        // Without pip.reload, the reload word yields only the usage line.
        assertEquals(asList("/pip [reload]"), perform("join Steve", "Steve /pip reload"));
    }
}
