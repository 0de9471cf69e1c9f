/*
 * Bukkit listener that, on each player death, asks PenaltyController whether the dead player
 * qualifies and applies the penalty if so.
 */
package com.github.zenrifen.mightydeathpenalty.listener;

import com.github.zenrifen.mightydeathpenalty.penalty.PenaltyController;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathPenaltyListener implements Listener {

    private final PenaltyController controller;

    public DeathPenaltyListener(PenaltyController controller) {
        this.controller = controller;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        // The predicate is tested while the player is still at the death location, before respawn.
        if (!this.controller.shouldPenalty(player)) return;

        this.controller.applyPenalty(player);
    }

}
