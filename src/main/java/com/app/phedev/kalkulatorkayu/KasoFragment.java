/*
 * Inflates fragment_kaso as the view of one pager page, passing false so that the pager attaches
 * it to the container rather than the inflater; the class keeps no state.
 */
package com.app.phedev.kalkulatorkayu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KasoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_kaso, container, false);
    }
}
