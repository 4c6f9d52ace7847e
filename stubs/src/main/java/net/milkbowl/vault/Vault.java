// Stand-in for Vault: the plug-in that registers the economy on enable.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Economy(), this);
    }
}
