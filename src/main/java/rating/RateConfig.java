package rating;

/**
 * When the rate prompt shows, and its texts: appTitle and appName are string resource ids.
 */
public final class RateConfig {
	/**
	 * Prompt thresholds: days since lastDate, and number of launches.
	 */
	public int minDaysUntilPrompt;
	public int minLaunchesUntilPrompt;
	public int appTitle;
	public int appName;
}
