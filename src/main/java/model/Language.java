package model;

/**
 * One language choice; only the selection flag can change after construction.
 */
public class Language {

    private String languageCode;
    private String languageName;
    private boolean isSelected;

    public Language(String languageCode, String languageName, boolean isSelected) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.isSelected = isSelected;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this entry; keeping a single selection across a list is up to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "Language{" +
            "languageName='" + languageCode + '\'' +
            ", languageCode='" + languageName + '\'' +
            ", isSelected=" + isSelected +
            '}';
    }
}
