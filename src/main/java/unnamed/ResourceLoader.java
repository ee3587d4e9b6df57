package unnamed;

/**
 * Fetches one resource off the caller's thread and stores the result in owner.data.
 */
final class ResourceLoader implements Runnable {
	
	private final String resourceName;
	private MainMenuCanvas owner;
	
	ResourceLoader(MainMenuCanvas owner, String resourceName) {
		this.owner=owner;
		this.resourceName = resourceName;
	}

	public final void run() {
		owner.data = MainMenuCanvas.fetchUrl(resourceName);
	}
}
