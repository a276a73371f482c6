/*
 * ListView showing the records of one History.Type, each row with a delete button, plus an
 * optional footer that clears all records. setup must be called first: it creates the History,
 * binds a ViewHolderListAdapter given history.items and loads saved records. Every change, whether
 * adding, deleting one or clearing all, goes to History and then to refreshViews, which hides the
 * footer when the history is empty and notifies the adapter.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;

public class HistoryListView extends ListView implements ViewBinder<String> {
    private History history;
    private ViewHolderListAdapter<String> historyAdapter;
    private TextView clearFooterText;
    private boolean footerShown;

    public HistoryListView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setup(final Activity activity, final History.Type type, final int onceSize) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        history = new History(type, onceSize);

        final LayoutInflater inflater = activity.getLayoutInflater();
        historyAdapter = new ViewHolderListAdapter<>(inflater, this);
        historyAdapter.setItems(history.items);
        setAdapter(historyAdapter);

        reloadHistory();
    }

    /**
     * 重新加载历史
     */
    private void reloadHistory() {
        history.load();
        refreshViews();
    }

    public void saveHistory() {
        history.save();
    }

    public void addRecord(final String record) {
        history.push(record);
        refreshViews();
    }

    private void removeRecord(final String record) {
        history.remove(record);
        refreshViews();
    }

    /**
     * 刷新视图显示
     */
    private void refreshViews() {
        if (footerShown) {
            // clearFooterText is null until showFooter runs, so footerShown guards this line.
            clearFooterText.setVisibility(history.isEmpty() ? GONE : VISIBLE);
        }
        historyAdapter.notifyDataSetChanged();
    }


    public void showFooter(final int clearTextRes) {
        // Repeated calls are ignored, so at most one footer is added and the first text resource
        // stays.
        if (!footerShown) {
            final View footerView = View.inflate(getContext(), R.layout.footer_clear_record, null);
            clearFooterText = (TextView) footerView.findViewById(R.id.text);
            clearFooterText.setText(clearTextRes);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicking anywhere on the footer clears every record at once.
                    history.clear();
                    refreshViews();
                }
            });
            addFooterView(footerView);

            footerShown = true;
        }
    }

    @Override
    public ViewHolder createHolder(final LayoutInflater inflater, final String item) {
        // Each row view gets one delete listener when created; bind only changes the text.
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.cell_history, null));
        holder.bindViews(R.id.record, R.id.delete);

        final TextView recordText = (TextView) holder.findView(R.id.record);
        final View deleteButton = holder.findView(R.id.delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The record to delete is read from the row's text at click time, so a row rebound
                // to new data deletes what it now shows.
                final String record = recordText.getText().toString();
                removeRecord(record);
            }
        });
        return holder;
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final String data) {
        final TextView recordText = (TextView) holder.findView(R.id.record);
        recordText.setText(data);
    }
}
