/*
 * Pages through a list of feelings, one page per feeling, each showing an icon and five answer
 * buttons. Choosing a button stores its index 0 to 4 as the feeling's level, highlights it, moves
 * the pager to the next feeling if there is one, and asks the parent SelfAssessmentToolFragment to
 * refresh its submit button. The chosen levels live in the feeling objects, so a page rebuilt
 * after being destroyed shows its earlier answer again.
 */
package com.ralralix.newroots;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralralix.newroots.model.SelfAssessmentFeeling;

import java.util.List;

public class SelfAssessmentPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private SelfAssessmentToolFragment parent;
    private List<SelfAssessmentFeeling> feelingList;

    public SelfAssessmentPagerAdapter(SelfAssessmentToolFragment parent, List<SelfAssessmentFeeling> feelingList) {
        this.parent = parent;
        this.feelingList = feelingList;
        // The parent fragment must already be attached to an activity when the adapter is built,
        // because the inflater comes from that activity.
        inflater = (LayoutInflater) parent.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each page's key object is its root view, so removing that view from the container is all the
     * cleanup a page needs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


    @Override
    public int getCount() {
        return feelingList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.self_assessment_feeling_item, null);

        final Button[] buttons = new Button[]{
                (Button) itemView.findViewById(R.id.btn_option_1),
                (Button) itemView.findViewById(R.id.btn_option_2),
                (Button) itemView.findViewById(R.id.btn_option_3),
                (Button) itemView.findViewById(R.id.btn_option_4),
                (Button) itemView.findViewById(R.id.btn_option_5),
        };


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clicked view is matched against this page's buttons by identity, and its
                // array index becomes the level, so the third button gives 2; -1 means the view
                // was none of them and nothing is stored.
                int buttonId = -1;
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i] == view) {
                        buttonId = i;
                        break;
                    }
                }

                if (buttonId != -1) {
                    feelingList.get(position).setLevelId(buttonId);
                    selectButton(buttonId, buttons);

                    // scroll if necessary
                    if (position < feelingList.size() - 1 && parent.getViewPager() != null) {
                        // Reached only when this is not the last page and the parent has a pager;
                        // the move is animated.
                        parent.getViewPager().setCurrentItem(position + 1, true);
                    }

                    parent.updateSubmitButton();
                }
            }
        };

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(onClickListener);
        }

        // A level of -1 means no answer yet, so every button keeps its inflated background.
        if (feelingList.get(position).getLevelId() != -1) {
            selectButton(feelingList.get(position).getLevelId(), buttons);
        }

        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_feeling);
        iconView.setImageResource(feelingList.get(position).getIconId());

        // ViewPager expects instantiateItem to add the page to the container as well as return its
        // key.
        container.addView(itemView);

        return itemView;
    }


    /**
     * Matches instantiateItem, which returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public void selectButton(int id, Button[] buttons) {

        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            if (i == id) {
                button.setBackgroundResource(R.color.colorAccent);
            } else {
                // Unselected buttons get an opaque dark grey; an id outside 0 to 4 leaves all five
                // buttons grey.
                button.setBackgroundColor(0xFF555555);
            }
        }
    }
}
