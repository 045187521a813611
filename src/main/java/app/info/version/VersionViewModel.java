/*
 * Exposes the version line as observable text, set to a fixed value at creation.
 */
package app.info.version;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VersionViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public VersionViewModel() {
        text = new MutableLiveData<>();
        text.setValue("Version: 1.1");
    }

}
