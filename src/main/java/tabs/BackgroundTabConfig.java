/*
 * A TabLayoutMediator strategy that labels tabs with 1-based numbers; mode and activity are
 * ignored.
 */
package tabs;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Tabs of the note editor's backgrounds pager: the background's number. */
public final class BackgroundTabConfig implements TabLayoutMediator.TabConfigurationStrategy {

    public BackgroundTabConfig(int mode, Activity activity) {
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Position 0 becomes "1", so the labels run from 1 to the page count.
        tab.setText(String.valueOf(position + 1));
    }
}
