/*
 * A Runnable that moves the focus into the password field of the dialog binding it was given when
 * it runs.
 */
package sb;

import android.app.Activity;

import bindings.PasswordDialogBinding;

/** Puts the focus in the password field once the dialog is laid out. */
public final class PasswordFieldRunnable implements Runnable {
    private final PasswordDialogBinding binding;

    public PasswordFieldRunnable(Activity activity, int code, PasswordDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.etEnterPass.requestFocus();
    }
}
