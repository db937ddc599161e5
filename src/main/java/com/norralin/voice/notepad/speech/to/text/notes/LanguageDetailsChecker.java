/*
 * Broadcast receiver that rejects a null context or intent, then asks for this broadcast's result
 * extras bundle, creating it if absent, and ignores any exception that call throws.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDetailsChecker extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            getResultExtras(true);
        } catch (Exception unused) {
        }
    }
}
