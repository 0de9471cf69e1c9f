/* Stand-in for Bukkit's Player: keeps what it was sent and heard. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player {

    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return this.name;
    }

    public Location getLocation() {
        return this.location;
    }

    public void sendMessage(String message) {
        this.messages.add(message);
    }

    /**
     * Records only the sound, while Bukkit's Player plays it using the location, volume and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        this.sounds.add(sound);
    }
}
