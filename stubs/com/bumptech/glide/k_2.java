// Stands in for Glide's RequestManager under its decompiled name: a request manager for a context,
// started at once (it follows no activity lifecycle).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

public final class k_2 extends RequestManager {
    public k_2(Context context) {
        super(Glide.get(context), new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        }, Collections::emptySet, context);
    }
}
