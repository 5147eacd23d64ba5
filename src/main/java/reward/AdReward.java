package reward;

/**
 * The reward a rewarded ad granted: its type and amount.
 */
public class AdReward {

    private final String type;
    private final int amount;

    public AdReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
