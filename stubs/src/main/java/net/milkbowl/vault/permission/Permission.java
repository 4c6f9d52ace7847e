// Stand-in for Vault: the permission service, which the plug-ins only name.
package net.milkbowl.vault.permission;

public abstract class Permission {
}
