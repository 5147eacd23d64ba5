/*
 * Holds fourteen game settings: nine ints for hint prices, coin amounts, two grid sizes and an
 * interstitial ad setting, and five strings for a contact email, two legal links, a dynamic link
 * and a developer name. Values enter through the constructor or through Gson, which honours the
 * Expose marks only when its builder is set to. After that the class offers only getters and
 * toString, so nothing in it changes a value.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration values, each tagged in SerializedName with its external key. Nothing here checks ranges
 * or nulls.
 */
public class CommonConfiguration {

    /**
     * Expose allows both serialization and deserialization by default; a Gson built with
     * excludeFieldsWithoutExposeAnnotation skips any field lacking it, so a new field needs both
     * annotations to appear in JSON.
     */
    @Expose
    @SerializedName("hint_reveal_character_price")
    private int hintRevealCharacterPrice;

    @Expose
    @SerializedName("hint_remove_characters_price")
    private int hintRemoveCharactersPrice;

    @Expose
    @SerializedName("hint_next_level_price")
    private int hintNextLevelPrice;

    @Expose
    @SerializedName("clear_level_coins")
    private int clearLevelCoins;

    @Expose
    @SerializedName("reward_video_coins")
    private int rewardVideoCoins;

    @Expose
    @SerializedName("initial_coins")
    private int initialCoins;

    @Expose
    @SerializedName("image_list_grid_size")
    private int imageListGridSize;

    @Expose
    @SerializedName("level_list_grid_size")
    private int levelListGridSize;

    @Expose
    @SerializedName("show_interstitial_ad_after_level")
    private int showInterstitialAdAfterLevel;

    @Expose
    @SerializedName("feedback_email")
    private String feedbackEmail;

    @Expose
    @SerializedName("terms_condition_url")
    private String termsConditionUrl;

    @Expose
    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;

    @Expose
    @SerializedName("dynamic_link_url")
    private String dynamicLinkUrl;

    @Expose
    @SerializedName("play_store_developer_name")
    private String playStoreDeveloperName;

    /**
     * Arguments are positional and nine are ints, so swapping two int arguments still compiles;
     * the order follows the field declarations. Gson can create instances without a no-argument
     * constructor and then skips this one, so checks or defaults placed here do not apply to JSON
     * input.
     */
    public CommonConfiguration(int hintRevealCharacterPrice, int hintRemoveCharactersPrice, int hintNextLevelPrice, int clearLevelCoins, int rewardVideoCoins, int initialCoins, int imageListGridSize, int levelListGridSize, int showInterstitialAdAfterLevel, String feedbackEmail, String termsConditionUrl, String privacyPolicyUrl, String dynamicLinkUrl, String playStoreDeveloperName) {
        this.hintRevealCharacterPrice = hintRevealCharacterPrice;
        this.hintRemoveCharactersPrice = hintRemoveCharactersPrice;
        this.hintNextLevelPrice = hintNextLevelPrice;
        this.clearLevelCoins = clearLevelCoins;
        this.rewardVideoCoins = rewardVideoCoins;
        this.initialCoins = initialCoins;
        this.imageListGridSize = imageListGridSize;
        this.levelListGridSize = levelListGridSize;
        this.showInterstitialAdAfterLevel = showInterstitialAdAfterLevel;
        this.feedbackEmail = feedbackEmail;
        this.termsConditionUrl = termsConditionUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.dynamicLinkUrl = dynamicLinkUrl;
        this.playStoreDeveloperName = playStoreDeveloperName;
    }

    /**
     * Values come back as stored; a JSON key absent when Gson builds the object leaves an int at 0
     * and a String at null.
     */
    public int getClearLevelCoins() {
        return clearLevelCoins;
    }

    public String getDynamicLinkUrl() {
        return dynamicLinkUrl;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public int getHintNextLevelPrice() {
        return hintNextLevelPrice;
    }

    public int getHintRemoveCharactersPrice() {
        return hintRemoveCharactersPrice;
    }

    public int getHintRevealCharacterPrice() {
        return hintRevealCharacterPrice;
    }

    public int getImageListGridSize() {
        return imageListGridSize;
    }

    public int getInitialCoins() {
        return initialCoins;
    }

    public int getLevelListGridSize() {
        return levelListGridSize;
    }

    public String getPlayStoreDeveloperName() {
        return playStoreDeveloperName;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public int getRewardVideoCoins() {
        return rewardVideoCoins;
    }

    public int getShowInterstitialAdAfterLevel() {
        return showInterstitialAdAfterLevel;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    /**
     * Prints every field, emails and URLs included, with strings quoted and ints bare.
     */
    @Override
    public String toString() {
        return "CommonConfiguration{" +
            "hintRevealCharacterPrice=" + hintRevealCharacterPrice +
            ", hintRemoveCharactersPrice=" + hintRemoveCharactersPrice +
            ", hintNextLevelPrice=" + hintNextLevelPrice +
            ", clearLevelCoins=" + clearLevelCoins +
            ", rewardVideoCoins=" + rewardVideoCoins +
            ", initialCoins=" + initialCoins +
            ", imageListGridSize=" + imageListGridSize +
            ", levelListGridSize=" + levelListGridSize +
            ", showInterstitialAdAfterLevel=" + showInterstitialAdAfterLevel +
            ", feedbackEmail='" + feedbackEmail + '\'' +
            ", termsConditionUrl='" + termsConditionUrl + '\'' +
            ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
            ", dynamicLinkUrl='" + dynamicLinkUrl + '\'' +
            ", playStoreDeveloperName='" + playStoreDeveloperName + '\'' +
            '}';
    }
}
