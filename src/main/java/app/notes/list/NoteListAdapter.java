/*
 * Lists notes in a RecyclerView with search filtering, unlocking of protected notes and inline
 * native-ad rows. Notes whose title and text both equal the banner marker become ad rows, which
 * load an ad through NativeAdRowHolder unless AppPrefs reports a purchase; all other notes bind
 * into cards. Tapping a card opens the note-pad or voice editor directly, or first shows a
 * password dialog whose OK button PasswordClickListener handles. NoteFilter narrows notes from
 * allNotes and swaps the list on screen, and every position lookup then reads that swapped list,
 * including the password check.
 */
package app.notes.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.AppPrefs;
import app.notes.model.NoteItem;
import web.html.AdUtils;

import c.z.u;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadm;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;
import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import d.d.b.c.a.l;
import d.d.b.c.a.r;
import d.d.b.c.f.a.hg2;
import d.d.b.c.f.a.nf2;
import d.d.b.c.f.a.oa;
import d.d.b.c.f.a.qf2;
import d.d.b.c.f.a.v;
import d.d.b.c.f.a.wf2;
import d.d.b.c.f.a.y4;
import d.d.b.c.f.a.ze2;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Activity activity;
    /**
     * This is the list on screen. NoteFilter replaces it, and PasswordClickListener reads it at
     * the position captured when the dialog opened.
     */
    public List<NoteItem> notes;
    public LayoutInflater inflater;
    /**
     * This is the unfiltered list kept from construction, so an empty query can bring back every
     * note.
     */
    public List<NoteItem> allNotes;
    public NoteFilter filter;
    public AppPrefs adHelper;

    public NoteListAdapter(Activity activity, List<NoteItem> notes) {
        this.activity = activity;
        this.notes = notes;
        allNotes = notes;
        inflater = LayoutInflater.from(activity);
        adHelper = AppPrefs.getInstance();
    }

    /**
     * Builds the unlock dialog from pass_dialog: the message and the No button are hidden, Yes is
     * relabeled OK, and setCancelable(true) lets the back button close it. The position is passed
     * through to PasswordClickListener, which checks the typed text against that note's password.
     * Any error while inflating or building is printed, and no dialog appears.
     */
    public static void showPasswordDialog(final NoteListAdapter adapter, final int position) {
        try {
            AlertDialog dialog;

            View inflate = LayoutInflater.from(adapter.activity).inflate(R.layout.pass_dialog, null);
            Button btnYes = inflate.findViewById(R.id.btnYes);
            Button btnNo = inflate.findViewById(R.id.btnNo);
            btnNo.setVisibility(View.GONE);
            btnYes.setText("OK");
            final EditText passwordInput = inflate.findViewById(R.id.enterPass);
            inflate.findViewById(R.id.Message).setVisibility(View.GONE);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.activity, R.style.MaterialDialogSheet);
            alertBuilder.setView(inflate);
            alertBuilder.setCancelable(true);
            dialog = alertBuilder.create();

            // Listeners are attached right after show. Both calls run in the same UI-thread pass,
            // so no click can arrive in between.
            dialog.show();
            btnYes.setOnClickListener(new PasswordClickListener(adapter, passwordInput, position, dialog));
            btnNo.setOnClickListener(new CancelClickListener(adapter, dialog));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, on first use, and reused, so repeated getFilter calls share
        // one NoteFilter.
        if (filter == null)
            filter = new NoteFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    // Placeholder entries mark where a native ad row goes.
    @Override
    public int getItemViewType(final int position) {
        final NoteItem item = this.notes.get(position);
        // Both title and text must equal the marker, so a note that matches in only one field is
        // shown as a normal card.
        if (item.title.equals("banner_admob") && item.text.equals("banner_admob")) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // Ad rows return early. loadAd runs on every bind of an unpurchased ad row, so a row
            // that scrolls back into view requests a fresh ad.
            if (viewHolder.getItemViewType() == 1) {
                NativeAdRowHolder holder = (NativeAdRowHolder) viewHolder;
                if (adHelper.isPurchased()) {
                    holder.adFrame.setVisibility(View.GONE);
                } else holder.loadAd(holder.adFrame);
                return;
            }
            // The instanceof check guards the cast for non-ad rows. Any exception during binding
            // is caught and ignored, and the row keeps whatever it showed before.
            if (viewHolder instanceof NoteHolder) {
                NoteHolder holder = (NoteHolder) viewHolder;
                NoteItem note = notes.get(i);
                holder.title.setText(note.title);
                holder.text.setText(note.text);
                holder.date.setText(note.date);
                // Color 0 means no choice was made and renders white; any non-zero int is passed
                // straight through as ARGB.
                if (note.color == 0) {
                    holder.card.setCardBackgroundColor(Color.WHITE);
                } else {
                    holder.card.setCardBackgroundColor(note.color);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the native ad row layout, and anything else inflates the note row.
        if (i == 1) {
            return new NativeAdRowHolder(LayoutInflater.from(activity).inflate(R.layout.native_ad_row_item, viewGroup, false));
        }
        return new NoteHolder(LayoutInflater.from(activity).inflate(R.layout.row_item, viewGroup, false));
    }

    public class NoteHolder extends RecyclerView.ViewHolder {

        public TextView title, text, date;
        public CardView card;

        public NoteHolder(View inflate) {
            super(inflate);

            title = inflate.findViewById(R.id.title);
            text = inflate.findViewById(R.id.text);
            date = inflate.findViewById(R.id.date_row);
            card = inflate.findViewById(R.id.card_view);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty password string means the note is unprotected, so it opens at
                        // once. isNotePad picks NotePadEdit with request code 0; otherwise
                        // VoiceNotpadEdit also gets the language id and uses request code 1. A
                        // protected note opens the dialog instead, with the current adapter
                        // position.
                        if (notes.get(getAdapterPosition()).password.equals("")) {
                            if (notes.get(getAdapterPosition()).isNotePad)
                                activity.startActivityForResult(new Intent(activity, NotePadEdit.class).putExtra("_id", notes.get(getAdapterPosition()).id), 0);
                            else
                                activity.startActivityForResult(new Intent(activity, VoiceNotpadEdit.class).putExtra("_id", notes.get(getAdapterPosition()).id).putExtra("language_id", notes.get(getAdapterPosition()).languageId), 1);
                        } else showPasswordDialog(NoteListAdapter.this, getAdapterPosition());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public class NoteFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            try {
                // A null or empty query publishes allNotes itself, which restores the full list.
                if (charSequence == null || charSequence.length() <= 0) {
                    results.values = allNotes;
                    results.count = allNotes.size();
                } else {
                    List<NoteItem> list = new ArrayList<NoteItem>();
                    if (allNotes != null && allNotes.size() > 0) {
                        int n = allNotes.size();
                        for (int i = 0; i < n; i++) {
                            NoteItem note = allNotes.get(i);
                            // Case-insensitive substring match on the title as typed.
                            if (note.title.toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                // For example, the query "meet" keeps "Team Meeting", because
                                // "TEAM MEETING" contains "MEET". Only titles are searched, never
                                // the note text.
                                list.add(note);
                            }
                        }
                        results.count = list.size();
                        results.values = list;
                    }
                }
            } catch (Exception e) {
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // This runs on the main thread after performFiltering finishes on a worker thread.
                // The new reference plus notifyDataSetChanged makes every row rebind.
                notes = (List<NoteItem>) filterResults.values;
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    public class NativeAdRowHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the most recently loaded ad for this row, so the loaded callback can call a() on
         * it before replacing it.
         */
        public d.d.b.c.a.t.i_2 nativeAd;
        public FrameLayout adFrame;

        public NativeAdRowHolder(View itemView) {
            super(itemView);
            adFrame = itemView.findViewById(R.id.adFrame);
        }

        // Builds the native ad loader for this row and requests an ad with the MoPub extras.
        public void loadAd(final FrameLayout frame) {
            // Setup runs in a fixed order: build the loader builder with the exit_native_ad
            // string, attach the loaded callback, attach the options, attach the ad listener,
            // build the loader, then send a request with a bundle for MoPubAdapter. Each builder
            // step catches RemoteException on its own, so a step that fails is logged and the
            // remaining steps still run.
            Activity mContext = activity;
            String adLink = mContext.getString(R.string.exit_native_ad);
            u.l(mContext, "context cannot be null");
            nf2 service = wf2.j.b;
            oa adapters = new oa();
            d.d.b.c.a.d_2 adLoader = null;

            hg2 loaderBuilder = (hg2) new qf2(service, mContext, adLink, adapters).b(mContext, false);

            d.d.b.c.a.t.i_2.a loadedListener = new d.d.b.c.a.t.i_2.a() {
                @Override
                public void a(d.d.b.c.a.t.i_2 unifiedNativeAd) {
                    // The ad this holder held before, if any, gets a() before the field is
                    // overwritten by the new ad.
                    if (nativeAd != null)
                        nativeAd.a();
                    nativeAd = unifiedNativeAd;

                    // The medium layout is filled by AdUtils.populateNativeAdView and replaces
                    // whatever the frame showed before.
                    View adView = inflater.inflate(R.layout.admob_native_medium, null);
                    AdUtils.populateNativeAdView(unifiedNativeAd, (UnifiedNativeAdView) adView.findViewById(R.id.ad_view));
                    frame.removeAllViews();
                    frame.addView(adView);
                    // A frame hidden by an earlier failure shows again.
                    frame.setVisibility(View.VISIBLE);
                }
            };
            try {
                loaderBuilder.e2(new y4(loadedListener));
            } catch (RemoteException e) {
                v.E2("Failed to add google native ad listener", e);
            }

            r.a videoOptionsBuilder = new r.a();
            // The video options object is built first and placed in the native options builder.
            // That builder's result is then wrapped in zzadm and handed to the loader builder.
            videoOptionsBuilder.a = true;
            r videoOptions = videoOptionsBuilder.a();
            d.d.b.c.a.t.c_2.a optionsBuilder = new d.d.b.c.a.t.c_2.a();
            optionsBuilder.e = videoOptions;
            d.d.b.c.a.t.c_2 options = optionsBuilder.a();
            try {
                loaderBuilder.A3(new zzadm(options));
            } catch (RemoteException e) {
                v.E2("Failed to specify native ad options", e);
            }

            d.d.b.c.a.c_2 adListener = new d.d.b.c.a.c_2() {
                @Override
                public void d(l error) {
                    // When this callback receives an error, the frame is emptied and hidden so no
                    // blank ad slot stays on screen. The loaded callback above makes the frame
                    // visible again after a later success.
                    frame.removeAllViews();
                    frame.setVisibility(View.GONE);
                }

                @Override
                public void g() {
                }
            };
            try {
                loaderBuilder.d6(new ze2(adListener));
            } catch (RemoteException e) {
                v.E2("Failed to set AdListener.", e);
            }

            try {
                adLoader = new d.d.b.c.a.d_2(mContext, loaderBuilder.R1());
            } catch (RemoteException e) {
                v.y2("Failed to build AdLoader.", e);
            }

            // The request carries a bundle, registered under MoPubAdapter.class, that sets the
            // privacy icon size to 15.
            Bundle bundle = new MoPubAdapter.BundleBuilder().setPrivacyIconSize(15).build();
            d.d.b.c.a.e_2.a requestBuilder = new d.d.b.c.a.e_2.a();
            requestBuilder.a(MoPubAdapter.class, bundle);
            adLoader.a(requestBuilder.b());
        }
    }


}
