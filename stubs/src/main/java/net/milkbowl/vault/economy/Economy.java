// Stand-in for Vault: an economy that keeps each player's balance in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public class Economy {

    private final Map<String, Double> balances = new HashMap<String, Double>();

    public EconomyResponse depositPlayer(Player player, double amount) {
        double balance = balances.getOrDefault(player.getName(), 0.0) + amount;
        balances.put(player.getName(), balance);
        // Every deposit succeeds in this stub, negative amounts included; in Vault the economy
        // plug-in decides.
        EconomyResponse response = new EconomyResponse(amount, balance, EconomyResponse.ResponseType.SUCCESS);
        Logger.getLogger("Vault").info(player.getName() + ": " + response);
        return response;
    }
}
