/*
 * Base class that HomeFragment and PersonalFragment extend. Its onCreate only passes through to
 * the support Fragment.
 */
package com.velnonex.builder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
