/*
 * Opens the record search screen for a result. Request code 137 is the same code that
 * ClearClickListener and RecordItemClickListener pass to onActivityResult.
 */
package com.dortatec.app.records;

import android.content.Intent;
import android.view.View;

/**
 * 标题栏搜索：打开停车记录搜索，结果回到 onActivityResult（137）.
 */
class SearchClickListener implements View.OnClickListener {

    private final RecordMainFragment fragment;

    SearchClickListener(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), RecordSearchActivity.class), 137);
    }
}
