/*
 * Gives the note editor typed access to the views of activity_add_new_note. inflate builds the
 * view tree, and the private constructor looks up every field once by id, so later code reads
 * fields instead of searching the tree. getRoot returns the tree to install as the screen's
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/** View binding of the note editor (activity_add_new_note). */
public final class ActivityBinding {
    /**
     * Root of the inflated layout; every other field is a descendant of it, found in the
     * constructor.
     */
    public final View root;
    public final View backgroundsPanel;
    public final View editorPanel;
    public final ViewPager2 vpBackgrounds;
    public final TabLayout tlBackgroundsTabLayout;
    public final TextView btnSave;
    public final EditText etTitleInputNewD;
    public final TextView tvNoteDate;
    public final TextView tvNoteTime;
    public final TextView tvReminderDate;
    public final TextView tvReminderTime;
    public final TextView tvCategoryName;
    public final ImageView ivMic;
    public final FrameLayout adFrame1;
    public final View eyeComforterOverlay;
    public final ImageView ivEyeComforter;
    public final RecyclerView rvWriteNote;
    public final ImageView ivBack;
    public final ImageView ivCategory;
    public final ImageView ivMore;
    public final ImageView ivClearReminder;
    public final ImageView ivReminder;
    public final ImageView ivBackgroundColor;
    public final ImageView ivFontColor;
    public final ImageView ivEmoji;
    public final ImageView ivLock;
    public final ImageView ivBold;
    public final ImageView ivShare;
    public final ImageView ivAttach;

    /**
     * findViewById returns null for an id that is missing from the layout. A view of a different
     * class fails with ClassCastException at the assignment, so the field types must match the
     * XML.
     */
    private ActivityBinding(View root) {
        this.root = root;
        backgroundsPanel = root.findViewById(R.id.backgroundsPanel);
        editorPanel = root.findViewById(R.id.editorPanel);
        vpBackgrounds = root.findViewById(R.id.vpBackgrounds);
        tlBackgroundsTabLayout = root.findViewById(R.id.tlBackgroundsTabLayout);
        btnSave = root.findViewById(R.id.btnSave);
        etTitleInputNewD = root.findViewById(R.id.etTitleInputNewD);
        tvNoteDate = root.findViewById(R.id.tvNoteDate);
        tvNoteTime = root.findViewById(R.id.tvNoteTime);
        tvReminderDate = root.findViewById(R.id.tvReminderDate);
        tvReminderTime = root.findViewById(R.id.tvReminderTime);
        tvCategoryName = root.findViewById(R.id.tvCategoryName);
        ivMic = root.findViewById(R.id.ivMic);
        adFrame1 = root.findViewById(R.id.adFrame1);
        eyeComforterOverlay = root.findViewById(R.id.eyeComforterOverlay);
        ivEyeComforter = root.findViewById(R.id.ivEyeComforter);
        rvWriteNote = root.findViewById(R.id.rvWriteNote);
        ivBack = root.findViewById(R.id.ivBack);
        ivCategory = root.findViewById(R.id.ivCategory);
        ivMore = root.findViewById(R.id.ivMore);
        ivClearReminder = root.findViewById(R.id.ivClearReminder);
        ivReminder = root.findViewById(R.id.ivReminder);
        ivBackgroundColor = root.findViewById(R.id.ivBackgroundColor);
        ivFontColor = root.findViewById(R.id.ivFontColor);
        ivEmoji = root.findViewById(R.id.ivEmoji);
        ivLock = root.findViewById(R.id.ivLock);
        ivBold = root.findViewById(R.id.ivBold);
        ivShare = root.findViewById(R.id.ivShare);
        ivAttach = root.findViewById(R.id.ivAttach);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params for the root, and the
        // caller must add the root itself, e.g. through setContentView. Passing a null parent
        // drops the root's layout_ attributes.
        return new ActivityBinding(inflater.inflate(R.layout.activity_add_new_note, parent, false));
    }

    public View getRoot() {
        // Returns the same object as the public root field.
        return root;
    }
}
