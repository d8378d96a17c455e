/*
 * Shows the question titles of one QustionUiModel in a plain list; a tap hands that question's id
 * to QustionListActivity.onResult. The model and the activity come only from the two-argument
 * constructor.
 */
package com.dorsabex.nbstreet.ui.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.QustionUiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库中一个模块的题目列表，点击一题把题目ID交回 QustionListActivity
 */
public class QustionListFragment extends Fragment {

    QustionListActivity mActivity;
    QustionUiModel mModel;
    ListView mListview;

    public QustionListFragment() {
    }

    @SuppressLint("ValidFragment")
    public QustionListFragment(QustionListActivity activity, QustionUiModel model) {
        mActivity = activity;
        mModel = model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_qustion_list_fragment_layout, container, false);
        mListview = (ListView) view.findViewById(R.id.message_qustion_listview);
        // A null model or a null question list gives an empty list.
        final List<QustionUiModel.QuestionsListEntity> questions = mModel != null && mModel.getQuestionsList() != null
                ? mModel.getQuestionsList() : new ArrayList<QustionUiModel.QuestionsListEntity>();
        List<String> titles = new ArrayList<>();
        for (QustionUiModel.QuestionsListEntity item : questions) {
            titles.add(item.getQuestionTitle());
        }
        // Titles are added in question order, so a row position indexes the same question in the
        // click handler.
        mListview.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the mActivity set by the constructor, not getActivity.
                mActivity.onResult(questions.get(position).getQuestionId());
            }
        });
        return view;
    }
}
