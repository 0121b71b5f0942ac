// Stand-in for Vault.
package net.milkbowl.vault.chat;

public class Chat {
}
