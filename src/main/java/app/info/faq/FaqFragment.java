/*
 * Shows the FAQ text: a fragment-scoped view model supplies the string as LiveData. The inflated
 * root must be a TextView for the cast to hold, and it is observed with the view lifecycle owner
 * so updates stop when the view goes.
 */
package app.info.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bellerex.profitcalculatorfordaraz.R;

public class FaqFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FaqViewModel viewModel = new ViewModelProvider(this).get(FaqViewModel.class);
        TextView textView = (TextView) inflater.inflate(R.layout.info_fragment, container, false);
        viewModel.text.observe(getViewLifecycleOwner(), textView::setText);
        return textView;
    }
}
