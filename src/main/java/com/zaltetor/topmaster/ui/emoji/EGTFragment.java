package com.zaltetor.topmaster.ui.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.emoji.adapter.EmotionGridViewAdapter;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;

/**
 * A page of the emoji panel: the grid of one emoji set, given by the argument "type" (2, the
 * app's own EGT set, unless told otherwise). Taps go to the edit text attached to
 * GlobalOnItemClickManagerUtils.
 */
public class EGTFragment extends Fragment {
    /**
     * Both the column count and the cell width come from this. At 1080 px wide, each cell is 1080
     * / 7 = 154 px; the 2 px left over go unused.
     */
    private static final int COLUMNS = 7;

    /**
     * A new fragment of class clazz with the given arguments.
     */
    public static Fragment newInstance(Class<?> clazz, Bundle args) {
        try {
            // Needs a public no-argument constructor, which the system also needs to recreate the
            // fragment later.
            Fragment fragment = (Fragment) clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot make " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot make " + clazz, e);
        }
    }

    /** The emoji set shown when the arguments give none. */
    protected int getDefaultType() {
        return EmotionUtils.EMOTION_EGT_TYPE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_grid, container, false);
        // With no arguments, or none under "type", the subclass's default set is shown.
        int type = getArguments() == null ? getDefaultType() : getArguments().getInt("type", getDefaultType());
        GridView gv_emotion = (GridView) view.findViewById(R.id.gv_emotion);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        gv_emotion.setNumColumns(COLUMNS);
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(),
                new ArrayList<>(EmotionUtils.getEmojiMap(type).keySet()), screenWidth / COLUMNS, type);
        gv_emotion.setAdapter(adapter);
        // The listener comes from a helper kept per activity, so taps reach whatever edit text is
        // attached to it.
        gv_emotion.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(type));
        return view;
    }
}
