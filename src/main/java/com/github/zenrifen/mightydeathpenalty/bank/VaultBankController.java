/*
 * Implements absolute balance setting on top of a Vault economy, which only offers deposits and
 * withdrawals.
 */
package com.github.zenrifen.mightydeathpenalty.bank;

import com.github.zenrifen.mightydeathpenalty.dependency.Dependency;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class VaultBankController implements BankController {

    private final Dependency<Economy> vaultDependency;

    public VaultBankController(Dependency<Economy> vaultDependency) {
        this.vaultDependency = vaultDependency;
    }

    @Override
    public void setMoney(Player player, double money) {
        double playerMoney = getMoney(player);

        // Converts the target into a change: balance 100 set to 90 gives -10, so 10 is withdrawn;
        // equal amounts make no call.
        double moneyToChange = money - playerMoney;

        if (moneyToChange < 0) {
            vaultDependency.get().withdrawPlayer(player, Math.abs(moneyToChange));
        }

        if (moneyToChange > 0) {
            vaultDependency.get().depositPlayer(player, Math.abs(moneyToChange));
        }
    }

    @Override
    public double getMoney(Player player) {
        return this.vaultDependency.get().getBalance(player);
    }
}
