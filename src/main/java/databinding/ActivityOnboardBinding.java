/*
 * Inflates activity_onboard and looks up the slider, the two buttons and the native ad container
 * once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.utils.autoimageslider.SliderView;

/** The views of activity_onboard. */
public final class ActivityOnboardBinding {
    public final View rootView;
    public final SliderView sliderView;
    public final View nextButton;
    public final View skipButton;
    public final LinearLayout nativeView;

    private ActivityOnboardBinding(View rootView) {
        this.rootView = rootView;
        sliderView = rootView.findViewById(R.id.sliderView);
        nextButton = rootView.findViewById(R.id.nextButton);
        skipButton = rootView.findViewById(R.id.skipButton);
        nativeView = rootView.findViewById(R.id.nativeView);
    }

    public static ActivityOnboardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied, and the caller must
        // attach rootView itself.
        return new ActivityOnboardBinding(inflater.inflate(R.layout.activity_onboard, null, false));
    }
}
