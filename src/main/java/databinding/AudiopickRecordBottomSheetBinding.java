package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the note editor's record sheet (audiopick_record_bottom_sheet):
 * c cancel, d pick from files, e play/pause, f record/stop, g save rows; j and p the record row's icon and label.
 */
public final class AudiopickRecordBottomSheetBinding {
    public final ConstraintLayout b;
    public final ConstraintLayout c;
    public final ConstraintLayout d;
    public final ConstraintLayout e;
    public final ConstraintLayout f;
    public final ConstraintLayout g;
    public final ImageView j;
    public final TextView p;
    public final ImageView ivPlayPauseRecording;
    public final TextView tvRecordingTime;

    public AudiopickRecordBottomSheetBinding(ConstraintLayout root, ConstraintLayout clCancelRecording, ConstraintLayout clPickAudioFromFiles,
               ConstraintLayout clPlayPauseRecording, ConstraintLayout clRecordAudio, ConstraintLayout clSaveRecording,
               ImageView ivCancelRecording, ImageView ivPickAudioFromFiles, ImageView ivPlayPauseRecording,
               ImageView ivRecordAudio, ImageView ivSaveRecording, TextView tvCancelRecording, TextView tvPickAudioFromFiles,
               TextView tvRecordAudio, TextView tvRecordingTime, TextView tvSaveRecording, TextView tvxvxv, int mergeId) {
        b = root;
        c = clCancelRecording;
        d = clPickAudioFromFiles;
        e = clPlayPauseRecording;
        f = clRecordAudio;
        g = clSaveRecording;
        j = ivRecordAudio;
        p = tvRecordAudio;
        this.ivPlayPauseRecording = ivPlayPauseRecording;
        this.tvRecordingTime = tvRecordingTime;
    }
}
