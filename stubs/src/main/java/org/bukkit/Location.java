// Stand-in for the Bukkit API (not the real server): where a player stands; the console has no world.
package org.bukkit;

public class Location {
}
