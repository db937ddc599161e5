/*
 * Dismiss listener for the password dialog. It asks the activity's keyboard helper to hide the
 * keyboard for the password field on every dismissal, whether by confirm, cancel or back.
 */
package sc;

import android.content.DialogInterface;

import bindings.PasswordDialogBinding;

/** The password dialog closed: the keyboard goes with it. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final screens.BaseActivity activity;
    private final PasswordDialogBinding binding;

    public DialogDismissListener(screens.BaseActivity activity, PasswordDialogBinding binding, int code) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.getKeyboardHelper().hideKeyboard(binding.etEnterPass);
    }
}
