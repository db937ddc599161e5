/*
 * Feeds a ViewPager2 with one fragment per entry of the shared colour list. Each page is a
 * full-size coloured view whose click writes the choice into the editor.
 */
package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity;

import ui.NoteEditorListenersKt;
import utils.LanguageRepository;

/** The note editor's pager of backgrounds: one page per colour; tapping a page gives the note that background. */
public final class BackgroundsPagerAdapter extends FragmentStateAdapter {

    public BackgroundsPagerAdapter(FragmentActivity activity, int mode) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // The position goes into the arguments bundle, not a constructor, because the system
        // recreates fragments with the no-argument constructor and restores only their arguments.
        BackgroundPage page = new BackgroundPage();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the page count follows the colour list's current size.
        return LanguageRepository.getColors().size();
    }

    /**
     * Static and public for the same recreation reason: the framework must be able to create it
     * without an outer object.
     */
    public static final class BackgroundPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int position = requireArguments().getInt("position");
            View page = new View(inflater.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setBackgroundColor(LanguageRepository.getColors().get(position));
            page.setContentDescription("background " + position);
            page.setOnClickListener(v -> {
                // Works only inside the note editor, because the host activity is cast to it.
                AddNewNoteActivity screen = (AddNewNoteActivity) requireActivity();
                screen.setBackgroundColorIndex(position);
                // The stored index and the highlighted choice take the same position; tapping the
                // third page sets both to 2.
                screen.setSelectedBackgroundColor(position);
                NoteEditorListenersKt.applyNoteColors(screen);
                screen.setBottomPanelVisible(false);
            });
            return page;
        }
    }
}
