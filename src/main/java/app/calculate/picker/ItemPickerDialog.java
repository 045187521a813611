/*
 * A searchable picker dialog: onCreateDialog builds an AlertDialog with a search field over a
 * ListView, and every text change refills the list adapter from the full items list. The caller
 * must set title, items and listener before show, because onCreateDialog reads them and nothing
 * here restores them after recreation.
 */
package app.calculate.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bellerex.profitcalculatorfordaraz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the items under a title with a search field above them: typing keeps the items whose text
 * contains what is typed, whatever its case, and a tap hands the item to the listener.
 */
public class ItemPickerDialog extends DialogFragment {

    public interface OnItemPickedListener {
        void onItemPicked(Object item, int position);
    }

    public String title;
    /**
     * The full list. The adapter works on its own copy, so filtering never removes anything from
     * here.
     */
    public List<Object> items;
    public OnItemPickedListener listener;
    public ArrayAdapter<Object> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brought back after its activity was recreated, the picker has lost its spinner and items:
        // it stays closed.
        if (savedInstanceState != null) {
            setShowsDialog(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_picker, null);
        // ArrayAdapter keeps the list it is given, and clear() empties that list. Passing items
        // directly would therefore lose every item on the first keystroke.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickListener(this));
        EditText search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Both sides are lowercased with Locale.ROOT, so matching does not follow the
                // device language. An empty query matches every item, because contains of an empty
                // string is true.
                String query = text.toString().toLowerCase(Locale.ROOT);
                adapter.clear();
                for (Object item : items) {
                    if (item.toString().toLowerCase(Locale.ROOT).contains(query)) {
                        adapter.add(item);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(view).create();
    }
}
