/*
 * Runs a chat-style feedback thread for this device. The activity is the view of a
 * FeedbackPresenter that it creates itself. It asks the presenter to load the thread on start and
 * after each successful send, and to submit new text keyed by the MidService id. The presenter
 * answers through onFeedbackList, onSubmitSuccess and onComplete, and the activity also acts as
 * the ViewBinder that draws each FeedbackRecord as a left or right bubble.
 */
package com.dortatec.app.more.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.api.service.feedback.objects.FeedbackRecord;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;
import com.dortatec.widget.BaseActivity;
import com.tencent.mid.api.MidService;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackView,
        ViewBinder<FeedbackRecord> {

    private FeedbackPresenter presenter;

    private EditText inputView;

    private ListView listView;

    private View sendView;

    private ViewHolderListAdapter<FeedbackRecord> adapter;

    public FeedbackActivity() {
        // Created in the constructor, so it already exists when onCreate starts the first load.
        presenter = new FeedbackPresenter.FeedbackPresenterImpl(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_feedback);
        setContentView(R.layout.activity_feedback);

        sendView = findViewById(R.id.send);
        inputView = (EditText) findViewById(R.id.input);
        listView = (ListView) findViewById(R.id.list);
        adapter = new ViewHolderListAdapter<>(getLayoutInflater(), this);
        listView.setAdapter(adapter);
        // Stacking from the bottom keeps the newest records, which come last in the list, in view
        // as in a chat.
        listView.setStackFromBottom(true);
        // Reverts multi-character insertions, such as pastes, that contain disallowed characters.
        inputView.addTextChangedListener(new InvalidCharFilterWatcher(inputView));
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final String content = String.valueOf(inputView.getText());
                // 不允许发送空内容
                if (!TextUtils.isEmpty(content)) {
                    submitFeedback(content);
                }
            }
        });

        // Starts the first load of the feedback thread.
        ensureLoadingDialog();
    }

    /**
     * 提交反馈记录
     *
     * @param content 反馈内容
     */
    private void submitFeedback(final String content) {
        // Both controls stay disabled until onComplete, which blocks a second submit while the
        // request is in flight.
        this.sendView.setEnabled(false);
        this.inputView.setEnabled(false);
        presenter.submitFeedback(MidService.getMid(this), content);
    }

    private void ensureLoadingDialog() {
        presenter.loadFeedbackList(MidService.getMid(this));
    }

    @Override
    public ViewBinder.ViewHolder createHolder(final LayoutInflater inflater, final FeedbackRecord data) {
        final View view = inflater.inflate(R.layout.cell_feedback, null);
        final ViewHolder holder = new ViewHolder(view);
        // Registers the three ids that bind later fetches with getViewById.
        holder.bindViews(R.id.container, R.id.time, R.id.content);
        return holder;
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final FeedbackRecord item) {
        final LinearLayout container = (LinearLayout) holder.getViewById(R.id.container);
        final TextView timeView = (TextView) holder.getViewById(R.id.time);
        final TextView contentView = (TextView) holder.getViewById(R.id.content);

        contentView.setText(item.content);

        // This cast requires the container's parent in cell_feedback to be a FrameLayout. The
        // params are edited in place, and both branches set gravity, background and both text
        // colors, so a reused cell never keeps the other side's look.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();

        // Replies align left in gray, while the user's own records, labelled 我 ("me"), align right
        // in blue with white text.
        if (item.isReply) {
            layoutParams.gravity = Gravity.LEFT;
            container.setBackgroundResource(R.drawable.bg_bubble_gray);
            timeView.setTextColor(getColorCompat(R.color.text_grey));
            contentView.setTextColor(getColorCompat(R.color.text_grey));
            timeView.setText("易泊 " + item.time);
        } else {
            layoutParams.gravity = Gravity.RIGHT;
            container.setBackgroundResource(R.drawable.bg_bubble_blue);
            timeView.setTextColor(getColorCompat(android.R.color.white));
            contentView.setTextColor(getColorCompat(android.R.color.white));
            timeView.setText("我 " + item.time);
        }
    }

    @Override
    public void onComplete() {
        // Re-enables the two controls that submitFeedback disabled.
        inputView.setEnabled(true);
        sendView.setEnabled(true);
    }

    @Override
    public void onSubmitSuccess() {
        // 发送成功后清空编辑框内容
        inputView.setText("");
        // Reloads the thread so the sent record shows up as the server returns it.
        ensureLoadingDialog();
    }

    @Override
    public void onFeedbackList(final List<FeedbackRecord> result) {
        adapter.setItems(result);
        adapter.notifyDataSetChanged();
        // Aims at a position past the last row, moving the list to the newest record.
        listView.smoothScrollToPosition(Integer.MAX_VALUE);
    }
}
