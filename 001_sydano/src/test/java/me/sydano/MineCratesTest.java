package me.sydano;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Console;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MineCratesTest {

    // At the plain odds, this many breaks without a chest happen less than once in a million runs.
    private static final int BREAKS = 3200;

    /**
     * JUnit gives each test a new empty folder, so the config.yml written on enable never carries
     * over from one test to the next.
     */
    @TempDir
    File plugins;

    private Server server;

    /**
     * When vault is true, Vault is loaded from the jar or folder that holds the Economy class,
     * ahead of the plug-in. Without it, the plug-in is expected to disable itself.
     */
    private MineCrates start(boolean vault) throws Exception {
        server = new Server(plugins);
        if (vault) {
            server.getPluginManager().loadPlugin(new File(Economy.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        }
        // The relative path resolves against the working directory, so the tests need the compiled
        // main classes and must run from the module folder.
        server.getPluginManager().loadPlugin(new File("target/classes"));
        server.getPluginManager().enablePlugins();
        return (MineCrates) server.getPluginManager().getPlugin("MineCrates");
    }

    private void perform(String... lines) throws Exception {
        for (String line : lines) {
            Console.perform(server, line);
        }
    }

    /**
     * Needs Vault, because the selection's money reward pays through the Economy service.
     */
    private Player openSelection() throws Exception {
        MineCrates plugin = start(true);
        Player player = server.join("Steve");
        plugin.selectionGUI(player);
        return player;
    }

    /**
     * Returns only the messages the click produced, taken from the size the seen list had before
     * it. For example, with 1 message already seen, the result starts at index 1.
     */
    private List<String> click(Player player, int slot) throws Exception {
        int before = player.getSeen().size();
        perform("click " + player.getName() + " " + slot);
        return player.getSeen().subList(before, player.getSeen().size());
    }

    /**
     * Index 0 of the seen list is the join message about the multiplier, so the chest announcement
     * is expected at index 1 and the opened chest's title at index 2.
     */
    private void assertChestAfterBreaks(String name, String message) throws Exception {
        Player player = server.getPlayer(name);
        // The loop stops at BREAKS, or as soon as the open inventory is no longer the very object
        // returned by getInventory, which the loop takes as a chest having opened.
        for (int i = 0; i < BREAKS && player.getOpenInventory() == player.getInventory(); i++) {
            perform("break " + name);
        }
        // The actual line is passed as the failure message, so a wrong announcement shows in the
        // report.
        assertTrue(player.getSeen().get(1).startsWith(message), player.getSeen().get(1));
        assertTrue(player.getSeen().get(2).startsWith("opens "));
        // Console prints this line whenever a listener cancelled the break event.
        assertTrue(server.getPrinted().contains(name + ": the break is cancelled"));
    }

    @Test
    void enablesWithVaultWritesConfigAndDisables() throws Exception {
        start(true);
        assertTrue(server.getPrinted().contains("[INFO] [MineCrates] MineCrates has been enabled!"));
        assertTrue(new File(plugins, "MineCrates/config.yml").exists());
        server.getPluginManager().disablePlugins();
        assertTrue(server.getPrinted().contains("[INFO] [MineCrates] MineCrates has been disabled."));
    }

    @Test
    void withoutVaultDisablesItselfAndAnswersNothing() throws Exception {
        start(false);
        // The printed list must hold exactly these two lines, so no enable message may appear when
        // Vault is absent.
        assertEquals(asList("[SEVERE] [MineCrates] [MineCrates] - Disabled due to no Valut dependency found!",
                "[INFO] [MineCrates] MineCrates has been disabled."), server.getPrinted());
        perform("join Steve", "Steve /minecrates");
        assertEquals(asList("Unknown command: /minecrates"), server.getPlayer("Steve").getSeen());
    }

    @Test
    void joinTellsWhetherTheMultiplierIsActive() throws Exception {
        start(true);
        // Steve joins holding minecrates.common, and Alex joins with no permission.
        perform("join Steve minecrates.common", "join Alex");
        assertEquals(asList("§6Dragon chest multiplyer is §aACTIVE"), server.getPlayer("Steve").getSeen());
        assertEquals(asList("§6Dragon chest multiplyer is §cNON-ACTIVE"), server.getPlayer("Alex").getSeen());
    }

    @Test
    void breakOpensAChestAtTheOddsOfThePermission() throws Exception {
        start(true);
        perform("join Steve minecrates.common", "join Alex");
        // With the permission a MineCrate spawns; without it, a Mighty Dragon spawns. That second
        // case also plays dragon breath at the location checked below.
        assertChestAfterBreaks("Steve", "§6MineCrate has spawned a ");
        assertChestAfterBreaks("Alex", "§6Mighty Dragon has spawned a ");
        assertTrue(server.getPrinted().contains("world: effect DRAGON_BREATH at world 0.5 64.0 0.5"));
    }

    @Test
    void noChestInCreative() throws Exception {
        start(true);
        perform("join Steve minecrates.common");
        server.getPlayer("Steve").setGameMode(GameMode.CREATIVE);
        // One Console line runs all BREAKS breaks; in creative, Steve's one message must stay the
        // join notice.
        perform("break Steve " + BREAKS);
        assertEquals(1, server.getPlayer("Steve").getSeen().size());
    }

    @Test
    void chestsHoldWhatTheirCodeSets() throws Exception {
        MineCrates plugin = start(true);
        Player player = server.join("Steve");
        plugin.commonGUI(player);
        plugin.rareGUI(player);
        plugin.epicGUI(player);
        plugin.legendaryGUI(player);
        plugin.selectionGUI(player);
        // containsAll ignores order and any extra lines, so only these sample slots of each chest
        // are pinned. The whole seen list is the failure message.
        assertTrue(player.getSeen().containsAll(asList("opens §a§lCOMMON CHEST", "  0: ARROW x64", "  3: COBBLESTONE x64",
                "opens §3§lRARE CHEST", "  1: DIAMOND_HELMET x1 {PROTECTION_ENVIRONMENTAL=11} §3§lKnight Helmet [§7Rarity:§9 Rare]",
                "  6: BOW x1 {ARROW_DAMAGE=10, ARROW_KNOCKBACK=3, DURABILITY=100} §3§lKnight Bow [§7Rarity:§9 Rare]",
                "opens §e§lEPIC CHEST", "  14: DIAMOND_PICKAXE x1 {DIG_SPEED=75, DURABILITY=100} §6§lSuper Pickaxe [§7Rarity:§5 Legendary]",
                "opens §5§lLEGENDARY CHEST", "  3: DIAMOND_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=20} §d§lSupreme Leggings [§7Rarity:§5 Legendary]",
                "  4: DIAMOND_BOOTS x1 {PROTECTION_ENVIRONMENTAL=20} §d§lSupreme Boots [§7Rarity:§5 Legendary, §3Rarity: Legendary]",
                "opens §5§lLEGENDARY SELECTION", "  11: PAPER x1 §6§l$1,500,000", "  12: DIAMOND_SWORD x1 §6§lLegendary Kit",
                "  13: END_CRYSTAL x1 §6§l2 LEGENDARY CRYSTALS§7 (Coming soon!)")), player.getSeen().toString());
        // The selection was opened last, so it is the open inventory and has 27 slots.
        assertEquals(27, player.getOpenInventory().getSize());
    }

    @Test
    void selectionPaysThroughVault() throws Exception {
        Player player = openSelection();
        // Slot 11 holds the money paper; the plug-in tells the player, then closes the inventory.
        assertEquals(asList("§a$1,500,000 has been added to your account!", "closes the inventory"), click(player, 11));
        // Vault logs the deposit with the EconomyResponse text, starting from a zero balance.
        assertTrue(server.getPrinted().contains("[INFO] [Vault] Steve: deposited 1500000.0, balance 1500000.0, SUCCESS"));
    }

    @Test
    void selectionKitDispatchesTheKitCommand() throws Exception {
        Player player = openSelection();
        // No loaded plug-in declares kit, so the dispatched command ends as unknown after being
        // logged as issued by Steve.
        assertEquals(asList("closes the inventory", "Unknown command: /kit legendary"), click(player, 12));
        assertTrue(server.getPrinted().contains("[INFO] [Server] Steve issued server command: /kit legendary"));
    }

    @Test
    void selectionIgnoresEmptySlotsAndOtherInventories() throws Exception {
        Player player = openSelection();
        // Slot 0 of the selection still yields the /kit lc command, followed by the close.
        assertEquals(asList("Unknown command: /kit lc", "closes the inventory"), click(player, 0));
        ((MineCrates) server.getPluginManager().getPlugin("MineCrates")).commonGUI(player);
        // Once the common chest is open instead, a click on its slot 0 produces nothing.
        assertEquals(Collections.emptyList(), click(player, 0));
    }

    @Test
    void dragonsBreathShootsAFireballAndAnEmptyHandNothing() throws Exception {
        start(true);
        // With no text, use puts nothing in slot 0, so the hand counts as empty and nothing may
        // spawn.
        perform("join Steve", "use Steve");
        assertTrue(server.getWorld().getEntities().isEmpty());
        // The named paper in hand must spawn exactly one Fireball at the location checked below.
        perform("use Steve §4§lDragons Breath");
        assertEquals(1, server.getWorld().getEntities().size());
        assertTrue(server.getPrinted().contains("world: spawned Fireball at world 0.5 65.62 2.5"));
    }

    @Test
    void minecratesShowsThePluginDetails() throws Exception {
        start(true);
        // The first line is Steve's join notice; the detail lines follow the command.
        perform("join Steve", "Steve /minecrates");
        assertEquals(asList("§6Dragon chest multiplyer is §cNON-ACTIVE", "§5Plugin:§a MineCrates", "§5Author:§aBlockTinker",
                "§5Version:§a 1.0", "§5Buyer ID: §a%%__USER__%%"), server.getPlayer("Steve").getSeen());
        // The console sender's messages go to the printed list rather than to a player.
        perform("CONSOLE /minecrates");
        assertTrue(server.getPrinted().contains("§5Buyer ID: §a%%__USER__%%"));
    }
}
