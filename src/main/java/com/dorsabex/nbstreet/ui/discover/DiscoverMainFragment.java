package com.dorsabex.nbstreet.ui.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.library.ui.fragment.FragmentPageAdapter;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.main.MainActivity;

import java.util.ArrayList;

/**
 * 发现: MainActivity's third tab. Page 0 is 职场圈/校园圈 (DiscoverAlumniFragment), page 1 is
 * 朋友圈 (DiscoverFriendFragment). The title buttons switch pages through updataSelected; a swipe
 * updates the title buttons through MainActivity.setDiscoverSelect.
 */
public class DiscoverMainFragment extends Fragment {

    ViewPager pager;
    ArrayList<Fragment> fragments;
    /**
     * The page to show; kept so a call made before the view exists is applied when it is created.
     */
    private int selected = 0;

    public DiscoverMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.discover_main_fragment_layout, container, false);
        fragments = new ArrayList<>();
        fragments.add(new DiscoverAlumniFragment());
        fragments.add(new DiscoverFriendFragment());
        pager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), fragments));
        pager.setOnPageChangeListener(pageListener);
        pager.setCurrentItem(selected);
        return pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager = null;
    }

    public void updataSelected(int index) {
        selected = index;
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selected = position;
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setDiscoverSelect(position);
            }
        }
    };
}
