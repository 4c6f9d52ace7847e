// Stand-in for the Bukkit API: who types a command and reads the answer.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
