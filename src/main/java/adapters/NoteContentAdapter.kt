/*
 * Binds NoteContentItem blocks, where each block's type decides which views of the shared
 * item_note_block layout show: a text field, an image, or a file row whose play button appears
 * only for audio. The listener must be the AddNewNoteActivity, because binding reads its font
 * colour index, bold toggle and default typeface and calls its emoji, open and remove methods. A
 * single MediaPlayer serves every row, so at most one clip plays at a time, and stopPlayback
 * releases it.
 */
package adapters

import android.app.Activity
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity
import com.vanniktech.emoji.EmojiEditText
import models.NoteContentItem
import utils.LanguageRepository

/**
 * The note editor's content blocks (the editor names it CategoriesAdapter): text blocks to type in, images,
 * and audio and file rows that open in the player or the PDF viewer, with inline playback of audio.
 */
class NoteContentAdapter(
    private val activity: Activity,
    private val glide: RequestManager,
    private val listener: NoteItemListener
) : RecyclerView.Adapter<NoteContentAdapter.Holder>() {
    /**
     * Assigned, not copied, by submitList; typed text is written into these same item objects, so
     * the caller's items see it.
     */
    var currentList: List<NoteContentItem> = emptyList()
        private set
    /**
     * Non-null only while a clip is playing; every stop path releases it and resets it to null.
     */
    private var player: MediaPlayer? = null

    fun submitList(list: List<NoteContentItem>) {
        currentList = list
        notifyDataSetChanged()
    }

    fun stopPlayback() {
        player?.release()
        player = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_note_block, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = currentList[position]
        // Throws ClassCastException if the adapter was given any other NoteItemListener.
        val screen = listener as AddNewNoteActivity
        // Detached first so that setText on a recycled view does not write this block's text into
        // the item bound before.
        holder.text.removeTextChangedListener(holder.watcher)
        // Every view's visibility is reset on each bind because a holder can be reused for a block
        // of another type.
        holder.text.visibility = if (item.type == TEXT) View.VISIBLE else View.GONE
        holder.image.visibility = if (item.type == IMAGE) View.VISIBLE else View.GONE
        holder.fileRow.visibility = if (item.type == AUDIO || item.type == FILE) View.VISIBLE else View.GONE
        holder.play.visibility = if (item.type == AUDIO) View.VISIBLE else View.GONE
        when (item.type) {
            TEXT -> {
                holder.text.setText(item.text)
                holder.text.setTextColor(LanguageRepository.fontColor(screen.fontColorIndex))
                // Bold follows the editor's single bold toggle, so it applies to every text block
                // alike.
                holder.text.typeface = if (screen.binding.ivBold.isSelected) Typeface.DEFAULT_BOLD else screen.defaultTypeface
                // The watcher is pointed at this item and reattached only after setText, so the
                // initial text isn't echoed back.
                holder.watcher.item = item
                holder.text.addTextChangedListener(holder.watcher)
                // Focusing a block hands it to the editor as the emoji target, with the same
                // EmojiEditText filling both parameters.
                holder.text.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) screen.setEmojiEditors(item, holder.text, holder.text)
                }
            }
            IMAGE -> {
                glide.load(Uri.parse(item.path)).into(holder.image)
                holder.image.setOnClickListener { screen.openAttachment(item) }
            }
            else -> {
                holder.name.text = Uri.parse(item.path).lastPathSegment ?: item.path
                holder.name.setOnClickListener { screen.openAttachment(item) }
                holder.play.setOnClickListener { togglePlayback(item) }
            }
        }
        // bindingAdapterPosition is read at tap time, so it accounts for moves made after this
        // bind.
        holder.remove.setOnClickListener { screen.removeAttachmentAt(holder.bindingAdapterPosition, item) }
    }

    /**
     * Acts as one toggle for all rows: a tap while anything plays only stops it, even on another
     * clip, so a second tap is needed to start the new one.
     */
    private fun togglePlayback(item: NoteContentItem) {
        if (player != null) {
            stopPlayback()
            return
        }
        try {
            player = MediaPlayer().apply {
                setDataSource(activity, Uri.parse(item.path))
                // Completion releases the player, so the next tap starts playback again instead of
                // stopping it.
                setOnCompletionListener { stopPlayback() }
                prepare()
                start()
            }
        } catch (e: Exception) {
            // player was null before this try and is null after it, so the next tap tries again.
            stopPlayback()
        }
    }

    /**
     * Every lookup is asserted non-null: the layout must contain all six ids, whatever the block
     * type.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById<EmojiEditText>(R.id.etBlockText)!!
        val image = view.findViewById<ImageView>(R.id.ivBlockImage)!!
        val fileRow = view.findViewById<View>(R.id.llBlockFile)!!
        val play = view.findViewById<ImageView>(R.id.ivBlockPlay)!!
        val name = view.findViewById<TextView>(R.id.tvBlockFile)!!
        val remove = view.findViewById<ImageView>(R.id.ivBlockRemove)!!
        val watcher = BlockWatcher()
    }

    /** Keeps the typed text in its block. */
    class BlockWatcher : TextWatcher {
        /**
         * Re-pointed at each text bind; null until the first one.
         */
        var item: NoteContentItem? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Copies the whole text after every edit.
            item?.text = s.toString()
        }
    }

    /**
     * Values of NoteContentItem.type; onBindViewHolder renders any other value as a file row.
     */
    companion object {
        const val TEXT = 1
        const val IMAGE = 2
        const val AUDIO = 3
        const val FILE = 6
    }
}
