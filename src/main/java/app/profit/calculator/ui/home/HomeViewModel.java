/*
 * Supplies the home heading as a LiveData string.
 */
package app.profit.calculator.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text is fixed at construction; nothing here changes it.
 */
public class HomeViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public HomeViewModel() {
        text = new MutableLiveData<>();
        // setValue, unlike postValue, stores the value at once but must run on the main thread.
        text.setValue("Calculate your profit");
    }

}
