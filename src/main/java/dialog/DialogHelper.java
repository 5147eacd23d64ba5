/*
 * Inflates dialog_confirmation through data binding and places it in a plain Dialog with no title
 * bar. It then fills in the texts and button visibilities, wires both buttons and the dismiss
 * listener to one Callback, and shows the dialog. Every Callback method defaults to doing nothing,
 * so callers override only what they need.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.DialogConfirmationBinding;

/**
 * Shows the confirmation dialog: a title, a message and two buttons. Either button closes the
 * dialog before its callback runs.
 */
public final class DialogHelper {

    public interface Callback {
        default void onPrimaryClick() {
        }

        default void onSecondaryClick() {
        }

        default void onDismiss() {
        }
    }

    private DialogHelper() {
    }

    /**
     * The visibilities are View.VISIBLE, INVISIBLE or GONE, for the primary (positive) and the
     * secondary (negative) button.
     */
    public static void showDialog(Activity activity, boolean cancelable, String title, String message,
                                  int primaryVisibility, String primaryText,
                                  int secondaryVisibility, String secondaryText, Callback callback) {
        DialogConfirmationBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.dialog_confirmation, null, false);
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, as the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);

        binding.titleText.setText(title);
        binding.messageText.setText(message);
        binding.positiveButtonLayout.setVisibility(primaryVisibility);
        binding.positiveButton.setText(primaryText);
        binding.negativeButtonLayout.setVisibility(secondaryVisibility);
        binding.negativeButton.setText(secondaryText);

        binding.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onPrimaryClick();
        });
        binding.negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onSecondaryClick();
        });
        // Runs on every close. A button tap therefore triggers both its click callback and
        // onDismiss, while a back press or outside touch (allowed only when cancelable) triggers
        // onDismiss alone.
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
    }
}
