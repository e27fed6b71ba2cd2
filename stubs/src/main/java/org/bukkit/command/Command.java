// Stand-in for the Bukkit API (not the real server): a command; the server finds it by name.
package org.bukkit.command;

public abstract class Command {
}
