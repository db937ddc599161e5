/*
 * Hosts the reminder screen's two tabs. It inflates the layout, attaches a ViewPager whose adapter
 * creates a SavedReminderFragment for each page, and links the TabLayout so that tab titles come
 * from getPageTitle. Each page gets its index as the "pos" argument, which that fragment uses as
 * the status it queries for. Page 0 therefore lists status 0 and page 1 lists status 1.
 */
package app.reminder.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norralin.voice.notepad.speech.to.text.notes.R;

public class ReminderPagerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewPager mViewPager = view.findViewById(R.id.mViewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // The adapter uses the activity's fragment manager, so the page fragments are added to the
        // activity rather than nested in this fragment.
        ReminderPagerAdapter adapter = new ReminderPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Builds one tab per adapter page from getPageTitle and keeps the selected tab in step
        // with swipes.
        tabLayout.setupWithViewPager(mViewPager);

    }

    public class ReminderPagerAdapter extends FragmentPagerAdapter {

        public ReminderPagerAdapter(FragmentManager fm) {
            // 1: only the current page is resumed
            super(fm, 1);
        }

        /** Page 0 lists the active reminders (status 0), page 1 the completed ones. */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment page = new SavedReminderFragment();
            Bundle args = new Bundle();
            // SavedReminderFragment reads this key into statusFilter.
            args.putInt("pos", position);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Active" : "Completed";
        }
    }
}
