/*
 * Has a single method, so a lambda can serve as the listener.
 */
package listener;

import model.Language;

/**
 * A tap on a language row, with the row's adapter position.
 */
public interface LanguageClickListener {
    void onItemClick(Language language, int position);
}
