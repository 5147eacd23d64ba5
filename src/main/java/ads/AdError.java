package ads;

/**
 * An ad that failed to load or show.
 */
public class AdError {
}
