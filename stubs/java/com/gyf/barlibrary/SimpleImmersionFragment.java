// Stand-in for SimpleImmersionFragment (com.gyf.barlibrary): a Fragment whose subclass declares its status bar setup.
package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

public abstract class SimpleImmersionFragment extends Fragment {

    public abstract void initImmersionBar();
}
