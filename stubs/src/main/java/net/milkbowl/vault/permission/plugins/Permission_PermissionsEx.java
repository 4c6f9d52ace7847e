// Stand-in for Vault: the PermissionsEx permission service, which the plug-ins only name.
package net.milkbowl.vault.permission.plugins;

import net.milkbowl.vault.permission.Permission;

public class Permission_PermissionsEx extends Permission {
}
