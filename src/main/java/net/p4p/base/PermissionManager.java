/*
 * checkAllPermissions has an empty body, so calling it does nothing.
 */
package net.p4p.base;

public class PermissionManager {

	public void checkAllPermissions(){
	}
}
