package util;

/**
 * Ad settings handed to every fragment. No member of it is read yet.
 */
public class AdConfig {
}
