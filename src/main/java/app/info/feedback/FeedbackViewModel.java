/*
 * Exposes the feedback screen's prompt as observable text, set once when the model is created.
 */
package app.info.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FeedbackViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public FeedbackViewModel() {
        text = new MutableLiveData<>();
        text.setValue("You can suggest or email us your feedback at:");
    }

}
