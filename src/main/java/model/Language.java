/*
 * Language entry for a picker: name and code are fixed at construction, and the selected flag is
 * the only mutable field, so a selection moves by flipping flags on existing objects.
 */
package model;

public class Language {

    private String languageName;
    private String languageCode;
    private boolean isSelected;

    public Language(String languageName, String languageCode, boolean isSelected) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.isSelected = isSelected;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Does not clear other instances; keeping a single selection is left to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "Language{" +
            "languageName='" + languageName + '\'' +
            ", languageCode='" + languageCode + '\'' +
            ", isSelected=" + isSelected +
            '}';
    }
}
