// Stand-in for the country picker (com.sahooz.library.countrypicker), not served by Maven Central: only the members this app calls. Calling codes come from libphonenumber.
package com.sahooz.library.countrypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing the countries as "name +code"; a tap reports the country and closes it. */
public class CountryPicker extends DialogFragment {
    private PickCountryCallback callback;

    public static CountryPicker newInstance(@Nullable Bundle args, PickCountryCallback callback) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.callback = callback;
        return picker;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        List<Country> countries = Country.getAll(requireContext(), null);
        List<String> labels = new ArrayList<>();
        for (Country country : countries) {
            labels.add(country.name + " +" + country.code);
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onPick(countries.get(position));
            }
            dismiss();
        });
        return list;
    }
}
