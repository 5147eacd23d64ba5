package reward;

/**
 * The reward a rewarded ad granted.
 */
public class AdReward {
}
