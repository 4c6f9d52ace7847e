// Stand-in for Vault: the answer of an economy to a transaction.
package net.milkbowl.vault.economy;

public class EconomyResponse {

    public enum ResponseType {
        SUCCESS
    }

    public final double amount;
    public final double balance;
    public final ResponseType type;

    public EconomyResponse(double amount, double balance, ResponseType type) {
        this.amount = amount;
        this.balance = balance;
        this.type = type;
    }

    @Override
    public String toString() {
        return "deposited " + amount + ", balance " + balance + ", " + type;
    }
}
