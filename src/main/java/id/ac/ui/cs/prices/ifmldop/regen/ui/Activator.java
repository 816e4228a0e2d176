/*
 * Keeps the most recently constructed plugin instance in a static field, which getDefault returns.
 */
package id.ac.ui.cs.prices.ifmldop.regen.ui;

import org.eclipse.core.runtime.Plugin;

public class Activator extends Plugin {

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}

}
