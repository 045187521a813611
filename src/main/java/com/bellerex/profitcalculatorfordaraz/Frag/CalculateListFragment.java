/*
 * Reads every saved row once per view creation: it opens ProfitDatabase, hands the list from
 * loadProfits to a CalculateAdapter, then closes the helper. Rows saved later show only after the
 * view is created again.
 */
package com.bellerex.profitcalculatorfordaraz.Frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calculate.list.CalculateAdapter;
import app.profit.ProfitDatabase;

import com.bellerex.profitcalculatorfordaraz.R;

/**
 * The saved calculations, newest first; a row's Calculate button opens it in SavedResultsFragment.
 */
public class CalculateListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.calculate_list_fragment, container, false);
        ProfitDatabase profitDatabase = new ProfitDatabase(getActivity());
        profitDatabase.open();
        RecyclerView list = root.findViewById(R.id.calculate_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's context must be the activity: a row's button casts it to FragmentActivity.
        list.setAdapter(new CalculateAdapter(requireActivity(), profitDatabase.loadProfits()));
        // loadProfits has already returned a filled List, so closing here leaves the adapter's
        // rows intact and holds no connection while the list is shown.
        profitDatabase.helper.close();
        return root;
    }
}
