// Stand-in for the Bukkit server API.
package org.bukkit.command;

public interface CommandSender
{
    String getName();

    void sendMessage(String message);
}
