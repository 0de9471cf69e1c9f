/*
 * Balance access for a player, where setMoney sets an absolute amount rather than a change.
 */
package com.github.zenrifen.mightydeathpenalty.bank;

import org.bukkit.entity.Player;

public interface BankController {
    void setMoney(Player player, double money);

    double getMoney(Player player);

}
