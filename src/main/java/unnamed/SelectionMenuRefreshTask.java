/*
 * Timer task whose every run calls refresh on the owning SelectionMenu.
 */
package unnamed;

import java.util.TimerTask;

final class SelectionMenuRefreshTask extends TimerTask {
	private SelectionMenu owner;
	
	public SelectionMenuRefreshTask(SelectionMenu owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.refresh();
	}
}
