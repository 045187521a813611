/*
 * Handles a tap in the picker dialog's list. It passes the tapped adapter item and its position to
 * the dialog's listener, then dismisses the dialog.
 */
package app.calculate.picker;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final ItemPickerDialog dialog;

    public ItemClickListener(ItemPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.listener.onItemPicked(dialog.adapter.getItem(position),position);
        // The dismiss comes after the callback, so the listener runs while the dialog is still
        // showing.
        dialog.getDialog().dismiss();
    }
}
