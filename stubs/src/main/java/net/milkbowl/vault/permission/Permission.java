// Stand-in for Vault.
package net.milkbowl.vault.permission;

public class Permission {
}
