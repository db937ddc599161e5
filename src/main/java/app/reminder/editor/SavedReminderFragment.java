/*
 * Shows one tab's reminders. onViewCreated reads the alarm_table rows whose status equals the
 * "pos" argument and turns them into ReminderModel objects in reverse cursor order. When the app
 * is not purchased it interleaves marker entries for native ads, then hands the list to
 * ReminderAdapter. The adapter tells reminder rows from ad markers by their date and time and
 * inflates a matching holder for each. Reminder-row taps travel through ReminderClickListener back
 * to this fragment's listener. When no rows are read, a status-specific empty message replaces the
 * list.
 */
package app.reminder.editor;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.storage.NoteStore;
import app.notes.ui.AppPrefs;
import app.reminder.listener.ReminderActionListener;
import app.ui.ads.NativeAdHolder;
import web.html.AdUtils;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.models.ReminderModel;

import java.util.ArrayList;
import java.util.List;

public class SavedReminderFragment extends Fragment {

    public List<ReminderModel> reminders = new ArrayList<>();
    public RecyclerView recyclerView;
    public AppPrefs adHelper;
    /**
     * This is the status matched by the query, taken from the "pos" argument. It stays 0 when no
     * arguments are set.
     */
    public int statusFilter;
    /**
     * Holds the host activity, cast at view creation. ReminderClickListener reads it to report a
     * tapped reminder.
     */
    public ReminderActionListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_reminder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The host activity must implement ReminderActionListener, or this cast throws
        // ClassCastException.
        listener = (ReminderActionListener) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusFilter = bundle.getInt("pos");
        }

        FragmentActivity context = getActivity();
        SQLiteOpenHelper databaseHelper = new NoteStore.DatabaseHelper(context);
        SQLiteDatabase db;
        // If a writable handle cannot be opened, a read-only one is used instead; only a query
        // runs here.
        try {
            db = databaseHelper.getWritableDatabase();
        } catch (Exception ignored) {
            db = databaseHelper.getReadableDatabase();
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        adHelper = AppPrefs.getInstance();
        // stays null when no rows could be read
        reminders = null;
        Cursor cursor = null;
        try {
            String _where = "status=?";
            // Selection arguments are strings, so statusFilter is concatenated; for example, 1
            // becomes "1" and selects completed reminders.
            cursor = db.query("alarm_table", new String[]{"id", "not_id_append", "days_checked", "date", "time",
                            "description", "not_id", "status", "repeat_text", "r_year", "r_month",
                            "r_day", "r_hour", "r_minute"}, _where, new String[]{""
                            + statusFilter},
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                boolean firsst_time_add = true;
                // The loop walks from the last row back to the first, so the list runs in reverse
                // of the cursor's order. It ends once moveToPrevious steps past the first row.
                cursor.moveToLast();
                reminders = new ArrayList<>();
                int cnt = 0;
                while (!cursor.isBeforeFirst()) {
                    reminders.add(new ReminderModel(
                            cursor.getInt(cursor.getColumnIndex("id"))
                            , cursor.getString(cursor.getColumnIndex("date"))
                            , cursor.getString(cursor.getColumnIndex("time"))
                            , cursor.getString(cursor.getColumnIndex("description"))
                            , cursor.getInt(cursor.getColumnIndex("not_id"))
                            , cursor.getInt(cursor.getColumnIndex("status"))
                            , cursor.getString(cursor.getColumnIndex("repeat_text"))
                            , cursor.getInt(cursor.getColumnIndex("r_year"))
                            , cursor.getInt(cursor.getColumnIndex("r_month"))
                            , cursor.getInt(cursor.getColumnIndex("r_day"))
                            , cursor.getInt(cursor.getColumnIndex("r_hour"))
                            , cursor.getInt(cursor.getColumnIndex("r_minute"))
                            , cursor.getString(cursor.getColumnIndex("not_id_append"))
                            , cursor.getString(cursor.getColumnIndex("days_checked"))
                    ));
                    // ad placeholder rows: after the first reminder, then after every third one
                    if (!adHelper.isPurchased()) {
                        // For example, five rows give R1, ad, R2, R3, R4, ad, R5, because cnt
                        // reaches 3 at the fourth reminder.
                        if (firsst_time_add) {
                            // The two-string constructor marks an ad slot, which the adapter
                            // recognises by "MyAdd##" in both date and time.
                            reminders.add(new ReminderModel("MyAdd##", "MyAdd##"));
                            firsst_time_add = false;
                        } else {
                            cnt = cnt + 1;
                            if (cnt % 3 == 0) {
                                reminders.add(new ReminderModel("MyAdd##", "MyAdd##"));
                            }
                        }
                    }
                    cursor.moveToPrevious();
                }
            }

        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            databaseHelper.close();
        }

        // A null or empty list leaves the RecyclerView without an adapter and shows the tv message
        // instead.
        if (reminders != null && reminders.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new ReminderAdapter(getActivity(), reminders));
        } else {
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(statusFilter == 0 ? "No Active Reminder Task"
                    : "No Completed Reminder Task");
            tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Being an inner class gives the adapter access to adHelper and, through getFragment, to the
     * fragment's listener. Its list is the same one built in onViewCreated.
     */
    public class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public List<ReminderModel> reminders;

        public ReminderAdapter(Activity activity, List<ReminderModel> list) {
            this.reminders = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks an ad entry and type 2 a reminder. onCreateViewHolder and
            // onBindViewHolder branch on these same values.
            return reminders.get(position).date.equals("MyAdd##") && reminders.get(position).time.equals("MyAdd##") ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int i = holder.getItemViewType();
            if (i == 1) {
                NativeAdHolder adHolder = (NativeAdHolder) holder;
                // Purchase state is checked again at bind time, so ad markers built before a
                // purchase hide their frame instead of loading an ad.
                if (adHelper.isPurchased()) {
                    adHolder.adFrame.setVisibility(View.GONE);
                } else {
                    adHolder.loadNativeAd(adHolder.adFrame, activity);
                }
            } else {
                ReminderViewHolder h = (ReminderViewHolder) holder;
                ReminderModel mData = reminders.get(position);
                // The stored description holds the title and body joined by AdUtils.DELIMITER. The
                // first part becomes the title and the second the body text.
                String[] mList = mData.description.split(AdUtils.DELIMITER);
                h.titleView.setText(mList[0]);
                h.descView.setText(mList[1]);
                h.dateView.setText(mData.date);
                h.timeView.setText(mData.time);
                h.repeatView.setText(mData.repeatText);
                // A fresh listener is set on every bind. It looks up the model by position when
                // clicked rather than keeping mData.
                h.itemView.setOnClickListener(new ReminderClickListener(h));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 inflates the small native ad layout, and every other type gets a
            // reminder row.
            if (viewType == 1)
                return new NativeAdHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.native_ad_small_screen, parent, false));
            else
                return new ReminderViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.saved_reminder_row, parent, false));
        }

        /**
         * Lets ReminderClickListener reach the enclosing fragment's listener.
         */
        SavedReminderFragment getFragment() {
            return SavedReminderFragment.this;
        }

        public class ReminderViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView descView;
            public TextView dateView;
            public TextView timeView;
            public TextView repeatView;

            public ReminderViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title_alarm);
                descView = itemView.findViewById(R.id.desc);
                dateView = itemView.findViewById(R.id.tv_date);
                timeView = itemView.findViewById(R.id.tv_time);
                repeatView = itemView.findViewById(R.id.repeat_text);
            }

            /**
             * Lets ReminderClickListener reach this adapter's list and, through it, the fragment.
             */
            public ReminderAdapter getAdapter() {
                return ReminderAdapter.this;
            }
        }
    }
}
