/*
 * Applies the death penalty: scales the player's balance by the configured factor through
 * BankController, then tells the player the amounts and plays a sound. Whether a player qualifies
 * is decided by the injected predicate.
 */
package com.github.zenrifen.mightydeathpenalty.penalty;

import com.github.zenrifen.mightydeathpenalty.Settings;
import com.github.zenrifen.mightydeathpenalty.bank.BankController;
import com.github.zenrifen.mightydeathpenalty.util.NumberUtils;

import java.util.function.Predicate;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PenaltyController {

    private final Predicate<Player> shouldPenaltyPredicate;
    private final BankController bankController;

    public PenaltyController(Predicate<Player> shouldPenaltyPredicate, BankController bankController) {
        this.shouldPenaltyPredicate = shouldPenaltyPredicate;
        this.bankController = bankController;
    }

    public void applyPenalty(Player player) {

        double moneyBefore = this.bankController.getMoney(player);
        // Example: 1,500 with factor 0.9 gives 1,350.
        double moneyAfter = Settings.MONEY_MULTIPLY_PERCENTAGE * moneyBefore;

        this.bankController.setMoney(player, moneyAfter);

        // Absolute, so a factor above 1 still reports a positive amount; in the example above it
        // is 150.
        double moneyTaken = Math.abs(moneyBefore - moneyAfter);

        // Placeholders are filled with NumberUtils' short form, so the example reads 150, 1.5k and
        // 1.35k.
        player.sendMessage(Settings.DEATH_MESSAGE
                .replace("<money taken>", NumberUtils.format(moneyTaken))
                .replace("<money before>", NumberUtils.format(moneyBefore))
                .replace("<money after>", NumberUtils.format(moneyAfter))
        );

        player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
    }

    public boolean shouldPenalty(Player player) {
        return this.shouldPenaltyPredicate.test(player);
    }

}
