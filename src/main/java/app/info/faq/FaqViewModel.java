/*
 * Exposes the FAQ screen's heading as observable text, set to a fixed value at creation.
 */
package app.info.faq;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FaqViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public FaqViewModel() {
        text = new MutableLiveData<>();
        text.setValue("FAQs");
    }

}
