/*
 * Holds the record sheet's views as the caller passes them: the five action containers, the record
 * icon and its label, the play/pause icon and the running-time label. The constructor takes
 * seventeen views but keeps only these nine and the root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the note editor's record sheet (audiopick_record_bottom_sheet). */
public final class AudiopickRecordBottomSheetBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clCancelRecording;
    public final ConstraintLayout clPickAudioFromFiles;
    public final ConstraintLayout clPlayPauseRecording;
    public final ConstraintLayout clRecordAudio;
    public final ConstraintLayout clSaveRecording;
    public final ImageView ivRecordAudio;
    public final TextView tvRecordAudio;
    public final ImageView ivPlayPauseRecording;
    public final TextView tvRecordingTime;

    /**
     * Arguments are positional, and many neighbours share a type (six ConstraintLayouts, five
     * ImageViews, six TextViews), so a swapped pair compiles. Among the arguments
     * ivPlayPauseRecording comes before ivRecordAudio, although the fields are declared the other
     * way round.
     */
    public AudiopickRecordBottomSheetBinding(ConstraintLayout root, ConstraintLayout clCancelRecording,
               ConstraintLayout clPickAudioFromFiles, ConstraintLayout clPlayPauseRecording, ConstraintLayout clRecordAudio,
               ConstraintLayout clSaveRecording, ImageView ivCancelRecording, ImageView ivPickAudioFromFiles,
               ImageView ivPlayPauseRecording, ImageView ivRecordAudio, ImageView ivSaveRecording, TextView tvCancelRecording,
               TextView tvPickAudioFromFiles, TextView tvRecordAudio, TextView tvRecordingTime, TextView tvSaveRecording,
               TextView tvxvxv) {
        this.root = root;
        this.clCancelRecording = clCancelRecording;
        this.clPickAudioFromFiles = clPickAudioFromFiles;
        this.clPlayPauseRecording = clPlayPauseRecording;
        this.clRecordAudio = clRecordAudio;
        this.clSaveRecording = clSaveRecording;
        this.ivRecordAudio = ivRecordAudio;
        this.tvRecordAudio = tvRecordAudio;
        this.ivPlayPauseRecording = ivPlayPauseRecording;
        this.tvRecordingTime = tvRecordingTime;
    }
}
