/*
 * Turns block breaking into a chance to win crate rewards and shows each reward as a 27-slot chest
 * inventory. When a survival player breaks a block, luckyBreak rolls one number per tier and opens
 * the matching menu through commonGUI, rareGUI, epicGUI or selectionGUI, with better odds for
 * holders of minecrates.common. The legendary selection menu is stored per player in
 * selectionMenus, and onClick looks it up to hand out money through the Vault economy or run a kit
 * command. onEnable must find an economy provider before any listener is registered, because the
 * money reward calls the static econ field directly.
 */
package me.sydano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;
import net.milkbowl.vault.permission.plugins.Permission_PermissionsEx;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MineCrates extends JavaPlugin implements Listener{

    /**
     * These three strings are never changed at runtime. user_id is the only one read, and
     * onCommand prints it.
     */
    final String user_id = "%%__USER__%%";
    final String rid = "%%__RESOURCE__%%";
    final String nonce = "%%__NONCE__%%";
    ArrayList<String> commonitems = new ArrayList<String>();
    /**
     * Maps a player's UUID to the selection inventory last opened for them. onClick needs the
     * entry to accept a click, and it removes the entry on the first click it handles.
     */
    private final Map<UUID, Inventory> selectionMenus = new HashMap<UUID, Inventory>();
    private int proc;

    /**
     * Set only by setupEconomy. onClick uses it to pay the $1,500,000 reward, so it must be
     * non-null before any selection click is handled.
     */
    public static Economy econ = null;
    public static EconomyResponse r;
    public static Permission perms = null;
    public static Permission_PermissionsEx pe;

    @Override
    public void onEnable(){
        // Checks the economy first and returns early on failure, so events are never registered
        // and no crate can open without an economy.
        if(!setupEconomy() ) {
            getLogger().severe(String.format("[%s] - Disabled due to no Valut dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // copyDefaults together with the saveConfig below writes the bundled default values into
        // the config file on disk.
        getConfig().options().copyDefaults(true);
        getLogger().info("MineCrates has been enabled!");
        // Registers this object so the @EventHandler methods start receiving block break, click,
        // join and interact events.
        getServer().getPluginManager().registerEvents(this, this);
        saveConfig();
    }
    /**
     * Returns true only when the Vault plugin is loaded and a service provider is registered for
     * Economy; the provider is kept in econ.
     */
    private boolean setupEconomy()
    {
        if(getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        // The Vault plugin being present is not enough, because another plugin must still register
        // an Economy implementation; with none, rsp is null and the method reports failure.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    @Override
    public void onDisable() {
        getLogger().info("MineCrates has been disabled.");
    }


    //GUI for when player get common chest (So we can set custom items)
    public void commonGUI(Player player){
        //Make a new inventory which has 27 slots
        Inventory commonchest = Bukkit.createInventory(player, 27, "" + ChatColor.GREEN + ChatColor.BOLD + "COMMON CHEST");

        //Adds lore later.
        List<String> lore = new ArrayList<String>();
        //generates random number from 1 to 75
        Random rand = new Random();
        // Each roll is uniform and inclusive of its upper bound, and a branch below fires only on
        // the top value. nextInt(75)+1 gives 1..75, so the rare extras have a 1 in 75 chance. The
        // other rolls work the same way, at 1 in 100 and 1 in 250.
        int rare = rand.nextInt(75) + 1;
        int epic = rand.nextInt(100) + 1;
        int legendary = rand.nextInt(250) + 1;

        //Diffrent ItemStack samples and adding material and amount so we can later add put it inside the gui.
        ItemStack cARROW = new ItemStack(Material.ARROW, 64);
        // Slots 0 to 3 are always filled with these four stacks; the rolls below only add to slots
        // 4 to 6 or overwrite them.
        ItemStack cGOLD = new ItemStack(Material.GOLD_BLOCK, 6);
        ItemStack cSPONGE = new ItemStack(Material.SPONGE, 1);
        ItemStack cCOBBLE = new ItemStack(Material.COBBLESTONE, 64);

        //Adds items to the gui
        commonchest.setItem(0, cARROW);
        commonchest.setItem(1, cGOLD);
        commonchest.setItem(2, cSPONGE);
        commonchest.setItem(3, cCOBBLE);

        // On a win, puts the MINER pickaxe in slot 4, 18 gold blocks in slot 5 and a sponge in
        // slot 6. Only this branch adds the "Rarity: Common" line to the lore list.
        if(rare >= 75){
            ItemStack pic = new ItemStack(Material.DIAMOND_PICKAXE, 1);
            pic.addUnsafeEnchantment(Enchantment.DIG_SPEED, 13);
            ItemMeta picmeta = pic.getItemMeta();
            picmeta.setDisplayName("" + ChatColor.YELLOW + ChatColor.BOLD + "MINER");
            lore.add(ChatColor.GRAY + "Rarity:" + ChatColor.GREEN + " Common");
            picmeta.setLore(lore);
            pic.setItemMeta(picmeta);

            ItemStack GOLD = new ItemStack(Material.GOLD_BLOCK, 18);
            ItemStack SPONGE = new ItemStack(Material.SPONGE, 1);

            commonchest.setItem(4, pic);
            commonchest.setItem(5, GOLD);
            commonchest.setItem(6, SPONGE);
        }

        // Runs after the rare branch, so if both rolls win, the six sponges replace the pickaxe in
        // slot 4.
        if(epic >= 100){
            ItemStack SPONGE = new ItemStack(Material.SPONGE, 6);
            commonchest.setItem(4, SPONGE);
        }

        // Checked last, so it overwrites slot 4 with sponges and slot 5 with the MINER 2.0
        // pickaxe. The lore list it applies holds a line only when the rare roll also won;
        // otherwise it is empty.
        if(legendary >= 250){
            ItemStack SPONGE = new ItemStack(Material.SPONGE, 6);
            ItemStack pic = new ItemStack(Material.DIAMOND_PICKAXE, 1);
            pic.addUnsafeEnchantment(Enchantment.DIG_SPEED, 13);
            pic.addUnsafeEnchantment(Enchantment.LUCK, 3);
            pic.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
            ItemMeta picmeta = pic.getItemMeta();
            picmeta.setDisplayName("" + ChatColor.YELLOW + ChatColor.BOLD + "MINER 2.0");
            picmeta.setLore(lore);
            pic.setItemMeta(picmeta);

            commonchest.setItem(4, SPONGE);
            commonchest.setItem(5, pic);
        }

        //opens inventory to the Player who broke the block.
        player.openInventory(commonchest);
        saveConfig();
    }

    /**
     * Builds a fixed reward set with no random rolls: diamond armor, weapons and tools with
     * enchantment levels set above normal through addUnsafeEnchantment, plus food and arrows. The
     * items fill slots 0 to 11.
     */
    public void rareGUI(Player player){

        Inventory rare = Bukkit.createInventory(player, 27, "" + ChatColor.DARK_AQUA + ChatColor.BOLD + "RARE CHEST");

        // One list is shared by every item in this menu. Its single "Rarity: Rare" line is added
        // before the helmet's meta is set, so every setLore call below receives the same list.
        List<String> lore = new ArrayList<String>();

        ItemStack ARROW = new ItemStack(Material.ARROW, 64);

        ItemStack HELMET = new ItemStack(Material.DIAMOND_HELMET, 1);
        HELMET.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 11);
        ItemMeta HELMETmeta = HELMET.getItemMeta();
        HELMETmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Helmet");
        lore.add(ChatColor.GRAY + "Rarity:" + ChatColor.BLUE + " Rare");
        HELMETmeta.setLore(lore);
        HELMET.setItemMeta(HELMETmeta);

        ItemStack CHESTPLATE = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        CHESTPLATE.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 11);
        ItemMeta CHESTPLATEmeta = CHESTPLATE.getItemMeta();
        CHESTPLATEmeta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Knight ChestPlate");
        CHESTPLATEmeta.setLore(lore);
        CHESTPLATE.setItemMeta(CHESTPLATEmeta);

        ItemStack LEGGINGS = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
        LEGGINGS.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 11);
        ItemMeta LEGGINGSmeta = LEGGINGS.getItemMeta();
        LEGGINGSmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Leggings");
        LEGGINGSmeta.setLore(lore);
        LEGGINGS.setItemMeta(LEGGINGSmeta);

        ItemStack BOOTS = new ItemStack(Material.DIAMOND_BOOTS, 1);
        BOOTS.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 11);
        ItemMeta BOOTSmeta = BOOTS.getItemMeta();
        BOOTSmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Boots");
        BOOTSmeta.setLore(lore);
        BOOTS.setItemMeta(BOOTSmeta);

        ItemStack SWORDS = new ItemStack(Material.DIAMOND_SWORD, 1);
        SWORDS.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 9);
        SWORDS.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        SWORDS.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
        SWORDS.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
        ItemMeta SWORDSmeta = SWORDS.getItemMeta();
        SWORDSmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Sword");
        SWORDSmeta.setLore(lore);
        SWORDS.setItemMeta(SWORDSmeta);

        ItemStack BOW = new ItemStack(Material.BOW, 1);
        BOW.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 10);
        BOW.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 3);
        BOW.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
        ItemMeta BOWmeta = BOW.getItemMeta();
        BOWmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Bow");
        BOWmeta.setLore(lore);
        BOW.setItemMeta(BOWmeta);

        ItemStack PICKAXE = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        PICKAXE.addUnsafeEnchantment(Enchantment.DIG_SPEED, 25);
        PICKAXE.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        PICKAXE.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 17);
        ItemMeta PICKAXEmeta = PICKAXE.getItemMeta();
        PICKAXEmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Pickaxe");
        PICKAXEmeta.setLore(lore);
        PICKAXE.setItemMeta(PICKAXEmeta);

        ItemStack AXE = new ItemStack(Material.DIAMOND_AXE, 1);
        AXE.addUnsafeEnchantment(Enchantment.DIG_SPEED, 20);
        AXE.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        ItemMeta AXEmeta = AXE.getItemMeta();
        AXEmeta.setDisplayName("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Knight Axe");
        AXEmeta.setLore(lore);
        AXE.setItemMeta(AXEmeta);

        ItemStack STEAK = new ItemStack(Material.COOKED_BEEF, 64);

        ItemStack GOLDENAPPLE = new ItemStack(Material.GOLDEN_APPLE, 5);
        ItemStack ARROW2 = new ItemStack(Material.ARROW, 1);


        // Layout: arrows in slot 0, the four armor pieces in slots 1 to 4, sword, bow, pickaxe and
        // axe in slots 5 to 8, then steak, golden apples and a single arrow in slots 9 to 11.
        rare.setItem(0, ARROW);

        rare.setItem(1, HELMET);
        rare.setItem(2, CHESTPLATE);
        rare.setItem(3, LEGGINGS);
        rare.setItem(4, BOOTS);

        rare.setItem(5, SWORDS);
        rare.setItem(6, BOW);
        rare.setItem(7, PICKAXE);
        rare.setItem(8, AXE);

        rare.setItem(9, STEAK);
        rare.setItem(10, GOLDENAPPLE);
        rare.setItem(11, ARROW2);


        player.openInventory(rare);
        saveConfig();
    }
    /**
     * Opens a chest holding a single item, the Super Pickaxe with DIG_SPEED 75 and DURABILITY 100,
     * and no random rolls.
     */
    public void epicGUI(Player player){
        //Make a new inventory which has 27 slots
        Inventory epic = Bukkit.createInventory(player, 27, "" + ChatColor.YELLOW + ChatColor.BOLD + "EPIC CHEST");

        List<String> lore = new ArrayList<String>();


        ItemStack sdpic = new ItemStack(Material.DIAMOND_PICKAXE);
        sdpic.addUnsafeEnchantment(Enchantment.DIG_SPEED,  75);
        sdpic.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
        ItemMeta sdpicmeta = sdpic.getItemMeta();
        sdpicmeta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "Super Pickaxe");
        lore.add(ChatColor.GRAY + "Rarity:" + ChatColor.DARK_PURPLE + " Legendary");
        sdpicmeta.setLore(lore);
        sdpic.setItemMeta(sdpicmeta);

        // Slot 14 is the sixth slot of the middle row of the 27-slot grid (slots 9 to 17), the
        // only filled slot in this menu.
        epic.setItem(14, sdpic);


        player.openInventory(epic);
        saveConfig();
    }

    /**
     * Has the same layout as rareGUI, using slots 0 to 11 and no random rolls, but with higher
     * enchantment levels and "Supreme" names. No block break event calls this method; the
     * legendary tier opens selectionGUI instead.
     */
    public void legendaryGUI(Player player){
        //Make a new inventory which has 27 slots
        Inventory legendary = Bukkit.createInventory(player, 27, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "LEGENDARY CHEST");

        //Adds lore later.
        List<String> lore = new ArrayList<String>();


        ItemStack ARROW = new ItemStack(Material.ARROW, 64);

        ItemStack HELMET = new ItemStack(Material.DIAMOND_HELMET, 1);
        HELMET.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 20);
        ItemMeta HELMETmeta = HELMET.getItemMeta();
        HELMETmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Helmet");
        lore.add(ChatColor.GRAY + "Rarity:" + ChatColor.DARK_PURPLE + " Legendary");
        HELMETmeta.setLore(lore);
        HELMET.setItemMeta(HELMETmeta);

        ItemStack CHESTPLATE = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        CHESTPLATE.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 20);
        ItemMeta CHESTPLATEmeta = CHESTPLATE.getItemMeta();
        CHESTPLATEmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme ChestPlate");
        CHESTPLATEmeta.setLore(lore);
        CHESTPLATE.setItemMeta(CHESTPLATEmeta);

        ItemStack LEGGINGS = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
        LEGGINGS.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 20);
        ItemMeta LEGGINGSmeta = LEGGINGS.getItemMeta();
        LEGGINGSmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Leggings");
        LEGGINGSmeta.setLore(lore);
        LEGGINGS.setItemMeta(LEGGINGSmeta);

        ItemStack BOOTS = new ItemStack(Material.DIAMOND_BOOTS, 1);
        BOOTS.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 20);
        ItemMeta BOOTSmeta = BOOTS.getItemMeta();
        BOOTSmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Boots");
        // A second lore line is appended here, after the helmet, chestplate and leggings have had
        // their meta set, and before the boots and every later item call setLore.
        lore.add(ChatColor.DARK_AQUA + "Rarity: Legendary");
        BOOTSmeta.setLore(lore);
        BOOTS.setItemMeta(BOOTSmeta);

        ItemStack SWORDS = new ItemStack(Material.DIAMOND_SWORD, 1);
        SWORDS.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 17);
        SWORDS.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        SWORDS.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
        SWORDS.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
        // DURABILITY is added twice to the sword; the second call is the one made with level 100.
        SWORDS.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
        ItemMeta SWORDSmeta = SWORDS.getItemMeta();
        SWORDSmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Sword");
        SWORDSmeta.setLore(lore);
        SWORDS.setItemMeta(SWORDSmeta);


        ItemStack BOW = new ItemStack(Material.BOW, 1);
        BOW.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 17);
        BOW.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 3);
        BOW.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
        ItemMeta BOWmeta = BOW.getItemMeta();
        BOWmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Bow");
        BOWmeta.setLore(lore);
        BOW.setItemMeta(BOWmeta);

        ItemStack PICKAXE = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        PICKAXE.addUnsafeEnchantment(Enchantment.DIG_SPEED, 40);
        PICKAXE.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        PICKAXE.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 17);
        ItemMeta PICKAXEmeta = PICKAXE.getItemMeta();
        PICKAXEmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Pickaxe");
        PICKAXEmeta.setLore(lore);
        PICKAXE.setItemMeta(PICKAXEmeta);

        ItemStack AXE = new ItemStack(Material.DIAMOND_AXE, 1);
        AXE.addUnsafeEnchantment(Enchantment.DIG_SPEED, 40);
        AXE.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        ItemMeta AXEmeta = AXE.getItemMeta();
        AXEmeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + "Supreme Axe");
        AXEmeta.setLore(lore);
        AXE.setItemMeta(AXEmeta);

        ItemStack STEAK = new ItemStack(Material.COOKED_BEEF, 64);

        ItemStack GOLDENAPPLE = new ItemStack(Material.GOLDEN_APPLE, 5);
        ItemStack ARROW2 = new ItemStack(Material.ARROW, 2);


        legendary.setItem(0, ARROW);

        legendary.setItem(1, HELMET);
        legendary.setItem(2, CHESTPLATE);
        legendary.setItem(3, LEGGINGS);
        legendary.setItem(4, BOOTS);

        legendary.setItem(5, SWORDS);
        legendary.setItem(6, BOW);
        legendary.setItem(7, PICKAXE);
        legendary.setItem(8, AXE);

        legendary.setItem(9, STEAK);
        legendary.setItem(10, GOLDENAPPLE);
        legendary.setItem(11, ARROW2);


        player.openInventory(legendary);
        saveConfig();
    }

    /**
     * Builds the legendary reward menu from three named items: paper for money in slot 11, a sword
     * for the kit in slot 12 and an end crystal in slot 13. It records the inventory under the
     * player's UUID before opening it, so onClick can tell this menu apart from any other
     * inventory with the same title.
     */
    public void selectionGUI(Player player){
        Inventory leg = Bukkit.createInventory(player, 27, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "LEGENDARY SELECTION");

        ItemStack money = new ItemStack(Material.PAPER);
        ItemMeta moneymeta = money.getItemMeta();
        moneymeta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "$1,500,000");
        money.setItemMeta(moneymeta);

        ItemStack kit = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta kitmeta = kit.getItemMeta();
        kitmeta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "Legendary Kit");
        kit.setItemMeta(kitmeta);

        ItemStack token = new ItemStack(Material.END_CRYSTAL);
        ItemMeta tokenmeta = token.getItemMeta();
        tokenmeta.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "2 LEGENDARY CRYSTALS" + ChatColor.GRAY + " (Coming soon!)");
        token.setItemMeta(tokenmeta);

        leg.setItem(11, money);
        leg.setItem(12, kit);
        leg.setItem(13, token);

        // Calling this again for the same player replaces the older entry, so only the newest menu
        // is accepted by onClick.
        selectionMenus.put(player.getUniqueId(), leg);
        player.openInventory(leg);
        saveConfig();
    }

    /**
     * Handles clicks in the legendary selection menu. Each menu grants exactly one reward,
     * whichever item is clicked, and the click is always cancelled so the item never moves into
     * the player's inventory.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){
        ItemStack item = e.getCurrentItem();
        // The cast relies on getWhoClicked returning a Player, which is the only kind of inventory
        // viewer that opens these menus.
        Player player = (Player) e.getWhoClicked();
        // Matching the title is the first filter. Any inventory not titled LEGENDARY SELECTION is
        // ignored and its clicks pass through unchanged.
        if(e.getInventory().getTitle().equals("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "LEGENDARY SELECTION")) {
            Inventory menu = selectionMenus.get(player.getUniqueId());
            // A click that has the right title but no stored menu for this player, or a different
            // inventory object, is ignored. This also covers a second click after the entry has
            // been removed.
            if (menu == null || !menu.equals(e.getInventory())) {
                return;
            }
            // Removing the entry before a reward is given means any later click in the same menu
            // fails the check above and cannot pay out twice.
            selectionMenus.remove(player.getUniqueId());
            // True only for a named item in the top menu. Raw slots 0 to 26 belong to the 27-slot
            // menu, so a click in the player's own inventory, a higher raw slot, is treated as not
            // in the menu.
            boolean inMenu = item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                    && e.getRawSlot() >= 0 && e.getRawSlot() < menu.getSize();

            // Clicking the $1,500,000 paper deposits 1,500,000 through the Vault economy. The
            // display name must match exactly, colour codes included.
            if (inMenu && item.getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "$1,500,000")) {
                e.setCancelled(true);
                econ.depositPlayer(player, 1500000);
                player.sendMessage(ChatColor.GREEN + "$1,500,000 has been added to your account!");
                player.closeInventory();
                return;
            }
            // The inventory is closed before the command runs, and the command runs as the player,
            // so the kit plugin sees the player as the sender.
            if (inMenu && item.getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "Legendary Kit")) {
                e.setCancelled(true);
                player.closeInventory();
                Bukkit.dispatchCommand(player, "kit legendary");
                return;
            }

            // Handles every other click: the crystal, an empty slot, an item without a name, or a
            // click outside the menu. Each of these runs "kit lc" as the player and closes the
            // menu.
            Bukkit.dispatchCommand(player, "kit lc");
            player.closeInventory();
            e.setCancelled(true);
        }
    }






    /**
     * Rolls for crate rewards on each block break. The two permission branches below exclude each
     * other, so exactly one of them runs. Each tier is rolled on its own, so one break can win
     * several tiers; their menus then open one after another in the order common, rare, epic,
     * legendary.
     */
    @EventHandler
    public void  luckyBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        World world = player.getWorld();

        // Players without minecrates.common get the lower odds: 1 in 250 for common, 1 in 2,500
        // for rare, 1 in 25,000 for epic and 1 in 250,000 for legendary.
        if(!player.hasPermission("minecrates.common")) {
            //rolls a random number for each chest tier
            Random rand = new Random();
            // Each nextInt(n)+1 gives 1..n and wins only at n. For example, common wins only when
            // nextInt(250) returns 249.
            int common = rand.nextInt(250) + 1;
            int rare = rand.nextInt(2500) + 1;
            int epic = rand.nextInt(25000) + 1;
            int legendary = rand.nextInt(250000) + 1;

            String rcommon = "" + ChatColor.GREEN + ChatColor.BOLD + "COMMON";
            String rrare = "" + ChatColor.DARK_AQUA + ChatColor.BOLD + "RARE";
            String repic = "" + ChatColor.YELLOW + ChatColor.BOLD + "EPIC";
            String rlegendary = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "LEGENDARY";

            // Only survival mode can win, so creative or other modes never open a crate, even
            // after the roll.
            if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                if (common >= 250) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "Mighty Dragon has spawned a " + rcommon + ChatColor.GOLD + " chest!");
                    commonGUI(player);
                    // Cancelling the break keeps the block in place whenever any crate is won.
                    e.setCancelled(true);
                }
                if (rare >= 2500) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "Mighty Dragon has spawned a " + rrare + ChatColor.GOLD + " chest!");
                    rareGUI(player);
                    e.setCancelled(true);
                }
                if (epic >= 25000) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "Mighty Dragon has spawned a " + repic + ChatColor.GOLD + " chest!");
                    epicGUI(player);
                    e.setCancelled(true);
                }
                // A legendary win opens selectionGUI rather than legendaryGUI, and it is also
                // announced to the whole server.
                if (legendary >= 250000) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "Mighty Dragon has spawned a " + rlegendary + ChatColor.GOLD + " chest!");
                    selectionGUI(player);
                    e.setCancelled(true);
                    Bukkit.broadcastMessage(ChatColor.GOLD + "Mighty Dragon has spawned a " + rlegendary + ChatColor.GOLD + " chest for " + ChatColor.YELLOW + player.getName());
                }
            }
        }

        // Players with minecrates.common roll smaller ranges: 1 in 100, 1 in 1,000, 1 in 10,000
        // and 1 in 100,000. Each tier is therefore 2.5 times as likely as in the branch above; for
        // example 250 / 100 = 2.5 for common.
        if(player.hasPermission("minecrates.common")) {
            //rolls a random number for each chest tier
            Random rand = new Random();
            int common = rand.nextInt(100) + 1;
            int rare = rand.nextInt(1000) + 1;
            int epic = rand.nextInt(10000) + 1;
            int legendary = rand.nextInt(100000) + 1;

            String rcommon = "" + ChatColor.GREEN + ChatColor.BOLD + "COMMON";
            String rrare = "" + ChatColor.BLUE + ChatColor.BOLD + "RARE";
            String repic = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "EPIC";
            String rlegendary = "" + ChatColor.RED + ChatColor.BOLD + "LEGENDARY";


            if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                if (common >= 100) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "MineCrate has spawned a " + rcommon + ChatColor.GOLD + " chest!");
                    commonGUI(player);
                    e.setCancelled(true);
                }
                if (rare >= 1000) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "MineCrate has spawned a " + rrare + ChatColor.GOLD + " chest!");
                    rareGUI(player);
                    e.setCancelled(true);
                }
                if (epic >= 10000) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "MineCrate has spawned a " + repic + ChatColor.GOLD + " chest!");
                    epicGUI(player);
                    e.setCancelled(true);
                }
                if (legendary >= 100000) {
                    Location location = e.getPlayer().getLocation();
                    world.playEffect(location, Effect.DRAGON_BREATH, 2003);
                    player.sendMessage(ChatColor.GOLD + "MineCrate has spawned a " + rlegendary + ChatColor.GOLD + " chest!");
                    selectionGUI(player);
                    e.setCancelled(true);
                    Bukkit.broadcastMessage(ChatColor.GOLD + "MineCrate has spawned a " + rlegendary + ChatColor.GOLD + " chest for " + ChatColor.YELLOW + player.getName());
                }
            }
        }

    }

    /**
     * Tells each joining player whether they hold minecrates.common, the same permission that
     * luckyBreak uses to pick the higher odds.
     */
    @EventHandler
    public void onJoinMultiplyer(PlayerJoinEvent e){
        Player player = e.getPlayer();
        if(player.hasPermission("minecrates.common")){
            player.sendMessage(ChatColor.GOLD + "Dragon chest multiplyer is " + ChatColor.GREEN + "ACTIVE");
        }

        if(!player.hasPermission("minecrates.common")){
            player.sendMessage(ChatColor.GOLD + "Dragon chest multiplyer is " + ChatColor.RED + "NON-ACTIVE");
        }
    }

    /**
     * Right-clicking a block while holding an item named "Dragons Breath" spawns a fireball in
     * front of the player. Left clicks and clicks in the air do nothing.
     */
    @EventHandler
    public void fireball(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // An empty hand can give null meta, so the null check comes before any name test.
                ItemMeta handMeta = player.getInventory().getItemInHand().getItemMeta();
                if (handMeta != null && handMeta.hasDisplayName() && handMeta.getDisplayName().equals("" + ChatColor.DARK_RED + ChatColor.BOLD + "Dragons Breath")) {
                // Starts at eye height and moves 2 blocks along the look direction, then keeps the
                // player's yaw and pitch. For example, looking straight north moves the spawn
                // point 2 blocks north of the eyes.
                Location loc = player.getEyeLocation().toVector().add(player.getLocation().getDirection().multiply(2)).toLocation(player.getWorld(), player.getLocation().getYaw(), player.getLocation().getPitch());
                player.getWorld().spawn(loc, Fireball.class);
            }
        }
    }
        /**
         * Only the "Plugin" line depends on the command name being minecrates; the author, version
         * and ID lines are sent for any command routed here. Returning true tells the server the
         * usage message is not needed.
         */
        public boolean onCommand (CommandSender sender, Command cmd, String label, String[]args) {
            if (cmd.getName().equalsIgnoreCase("minecrates")) {
                sender.sendMessage(ChatColor.DARK_PURPLE + "Plugin:" + ChatColor.GREEN + " MineCrates");
            }
            sender.sendMessage(ChatColor.DARK_PURPLE + "Author:" + ChatColor.GREEN + "BlockTinker");
            sender.sendMessage(ChatColor.DARK_PURPLE + "Version:" + ChatColor.GREEN + " 1.0");
            sender.sendMessage(ChatColor.DARK_PURPLE + "Buyer ID: " + ChatColor.GREEN + user_id);
            return true;
        }
}
