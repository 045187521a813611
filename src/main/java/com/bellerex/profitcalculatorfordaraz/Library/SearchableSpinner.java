/*
 * Turns a tap into an ItemPickerDialog: performClick copies the adapter's current items into a new
 * dialog with this spinner as its listener, and onItemPicked turns the picked item back into an
 * index in the full list. The context must be a FragmentActivity for the cast in performClick.
 */
package com.bellerex.profitcalculatorfordaraz.Library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import app.calculate.picker.ItemPickerDialog;

import java.util.ArrayList;

/**
 * A Spinner whose tap opens an ItemPickerDialog instead of the drop-down; the picked item becomes
 * the selection, so the OnItemSelectedListener is told as for any other selection.
 */
public class SearchableSpinner extends Spinner implements ItemPickerDialog.OnItemPickedListener {

    public String title;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        ItemPickerDialog dialog = new ItemPickerDialog();
        dialog.title = title;
        dialog.items = new ArrayList<>();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            dialog.items.add(getAdapter().getItem(i));
        }
        dialog.listener = this;
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "picker");
        // Returning true without calling super keeps the drop-down closed.
        return true;
    }

    /**
     * The position is the one in the narrowed list, so the item itself is looked up.
     */
    @Override
    public void onItemPicked(Object item, int position) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            // The first equal item wins, so duplicates always select the earliest. With no match
            // the selection stays as it was.
            if (getAdapter().getItem(i).equals(item)) {
                setSelection(i);
                return;
            }
        }
    }
}
