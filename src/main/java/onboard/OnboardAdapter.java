/*
 * Binds the onboarding slide list to a RecyclerView-based pager. Each row inflates the slide
 * layout once in onCreateViewHolder and is refilled from the item at its position in
 * onBindViewHolder. The items list is public and starts empty; the caller fills it and must notify
 * the adapter, since adding to the list does not.
 */
package onboard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;
import java.util.List;

/** The onboarding slides: the picture (through Glide) on a gradient of the slide's colours, title and description. */
public final class OnboardAdapter extends RecyclerView.Adapter<OnboardAdapter.Holder> {
    public final List<OnboardItem> items = new ArrayList<>();
    private final Context context;
    private final RequestManager glideRequest;

    public OnboardAdapter(Context context, RequestManager glideRequest) {
        this.context = context;
        this.glideRequest = glideRequest;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_onboard, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OnboardItem item = items.get(position);
        // A new gradient is built on every bind, from colorStart at the top to colorEnd at the
        // bottom, so a recycled row never keeps an earlier slide's colours.
        holder.itemView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{item.colorStart, item.colorEnd}));
        // Glide cancels any load still pending on a recycled ImageView before starting this one,
        // so a slow picture cannot land on the wrong slide.
        glideRequest.load(item.image).into(holder.image);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the three lookups run once per row, not
     * once per bind.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivSlide);
            title = view.findViewById(R.id.tvSlideTitle);
            description = view.findViewById(R.id.tvSlideDescription);
        }
    }
}
