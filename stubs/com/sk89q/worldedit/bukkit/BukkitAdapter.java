/* Stand-in for WorldEdit's BukkitAdapter: WorldGuard's stand-in takes Bukkit locations as they are. */
package com.sk89q.worldedit.bukkit;

import org.bukkit.Location;

public final class BukkitAdapter {

    public static Location adapt(Location location) {
        return location;
    }
}
