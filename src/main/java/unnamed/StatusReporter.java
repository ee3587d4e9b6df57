package unnamed;

/**
 * Fetches the ad response once, on its own thread, and hands it to AppState for parsing.
 */
public final class StatusReporter implements Runnable {
	private AppState state;

	public StatusReporter(AppState state) {
		this.state = state;
		new Thread(this).start();
	}

	public final void run() {
		String body = MainMenuCanvas.fetchUrl(AppState.baseUrl + "?AppId=" + AppState.appKey + "&AppCode=" + AppState.appLabel);
		if (!body.equals("Error")) {
			state.startParsing(body);
		}
	}

	/**
	 * Parses the response again and sets the ad fields; does nothing before a response arrived.
	 */
	public final void refresh() {
		if (AppState.adParser != null) {
			AppState.adParser.refresh();
		}
	}

	public final void showError(String where, String what) {
		System.out.println(where + " " + what);
	}
}
