/*
 * Lists personal messages in a refreshable, pageable list whose first-load and append hooks both
 * forward to PersonalMessagePresenter, which gets this fragment as its list callback. Rows are
 * inflated with title, message and time views, and binding an unread row sends a mark-read request
 * and flips its flag locally.
 */
package com.dortatec.app.messages.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.app.R;
import com.dortatec.app.messages.MessageReader;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.widget.RefreshListFragment;

/**
 * 个人消息中心。
 */
public class PersonalMessageFragment extends RefreshListFragment<Message2> {

    private final PersonalMessagePresenter presenter;
    private final MessageReader messageReader;

    public PersonalMessageFragment() {
        this.presenter = new PersonalMessagePresenter.Impl(this);
        this.messageReader = new MessageReader.Impl();
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final Message2 item) {
        final Message2 message = item;
        bindHolder(holder, position, message);
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, Message2 message) {
        return inflateHolder(inflater, message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        // The stub's layout is set before inflate, since a ViewStub is replaced on inflation and
        // later layout changes would have no effect.
        mListView.setPadding(0, padding, 0, padding);
        final ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub_list_empty);
        viewStub.setLayoutResource(R.layout.view_empty_message);
        setEmptyStateView(viewStub.inflate());
    }

    @Override
    public void loadPage(int page, int perPage) {
        requestPage(page, perPage);
    }

    @Override
    public void loadAppendPage(int page, int perPage) {
        // Same request as loadPage; the presenter tells later pages apart only by a page number
        // other than 1, for which it adds the stored eTag.
        requestPage(page, perPage);
    }

    private void requestPage(int page, int perPage) {
        presenter.loadPage(page, perPage);
    }

    public ViewHolder inflateHolder(LayoutInflater inflater, Message2 message) {
        final View convertView = inflater.inflate(R.layout.cell_personal_message, null);
        final ViewHolder holder = new ViewHolder(convertView);
        holder.bindViews(R.id.title, R.id.message, R.id.time);
        return holder;
    }

    public void bindHolder(final ViewHolder holder, final int position, final Message2 message) {
        final TextView titleView = (TextView) holder.getViewById(R.id.title);
        final TextView messageView = (TextView) holder.getViewById(R.id.message);
        final TextView timeView = (TextView) holder.getViewById(R.id.time);

        titleView.setText(message.title);
        messageView.setText(message.content);
        timeView.setText(message.time);

        // The flag is set without waiting for the request, so rebinding the same row, for example
        // when it scrolls back into view, sends no second request.
        if (!message.isRead) {
            messageReader.markRead(message.id);
            message.isRead = true;

            setUseEmptyBackground(true);
        }
    }
}
